/*
 * Restyles one title of a pager indicator built from LayoutIndicatorFundRankingTitleBinding. Only
 * the selection callbacks change anything, so the look switches at once when a page is selected
 * instead of blending while a swipe is in progress.
 */
package com.taldaro.chinafundnews.ui.main

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import com.taldaro.chinafundnews.databinding.LayoutIndicatorFundRankingTitleBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * Marks the selected fund-type title: black bold text with its mark shown; the others are grey
 * with the mark hidden.
 */
class FundTypeLabelTitleChangeListener(
    private val titleView: CommonPagerTitleView,
    private val binding: LayoutIndicatorFundRankingTitleBinding
) : CommonPagerTitleView.OnPagerTitleChangeListener {

    override fun onSelected(index: Int, totalCount: Int) {
        binding.tv.setTextColor(Color.BLACK)
        binding.tv.typeface = Typeface.DEFAULT_BOLD
        binding.iv.visibility = View.VISIBLE
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        binding.tv.setTextColor(Color.GRAY)
        binding.tv.typeface = Typeface.DEFAULT
        // INVISIBLE rather than GONE keeps the mark's space, so the title does not change size
        // when it loses selection.
        binding.iv.visibility = View.INVISIBLE
    }

    /**
     * Swipe progress is ignored here.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }
}
