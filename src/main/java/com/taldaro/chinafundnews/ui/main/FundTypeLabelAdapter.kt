/*
 * Supplies the tab titles for a MagicIndicator CommonNavigator, one title view per entry of
 * funTypeLabelList, each tapping through to the matching page of binding.viewPagerFundRanking.
 * Title views are built from the fragment's own context and inflater rather than the context
 * passed in, and selection styling is handed to FundTypeLabelTitleChangeListener.
 */
package com.taldaro.chinafundnews.ui.main

import android.content.Context
import android.util.TypedValue

import com.taldaro.chinafundnews.databinding.LayoutIndicatorFundRankingTitleBinding
import com.taldaro.chinafundnews.databinding.LayoutPersonBinding
import com.taldaro.common.utils.SizeUtil

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class FundTypeLabelAdapter(
    private val binding: LayoutPersonBinding,
    private val fragment: FundMainPageFragment,
    private val funTypeLabelList: List<String>?
) : CommonNavigatorAdapter() {
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = CommonPagerTitleView(fragment.mContext)
        val titleView = LayoutIndicatorFundRankingTitleBinding.inflate(fragment.layoutInflater)
        // The index doubles as the page position; the navigator asks only for indices below
        // getCount, which reads the same list.
        titleView.tv.text = funTypeLabelList?.get(index)

        // The size is set in raw pixels from SizeUtil.dp2px, so the system font scale is not
        // applied on top.
        titleView.tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtil.dp2px(16f))
        simplePagerTitleView.setContentView(titleView.root)
        simplePagerTitleView.onPagerTitleChangeListener =
                FundTypeLabelTitleChangeListener(simplePagerTitleView, titleView)
        simplePagerTitleView.setOnClickListener { binding.viewPagerFundRanking.currentItem = index }
        return simplePagerTitleView
    }

    /**
     * Requires a non-null label list.
     */
    override fun getCount(): Int {
        return funTypeLabelList!!.size
    }

    /**
     * No indicator is supplied, only title views.
     */
    override fun getIndicator(context: Context?): IPagerIndicator? {
        return null
    }
}
