/*
 * Makes a ViewPager wrap its content height: each measure pass sizes the pager to its tallest
 * attached page, and selecting a page requests a new layout so the height is worked out again.
 */
package com.taldaro.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * 高度自适应内容的 ViewPager（wrap_content 时取已加载页面的最大高度）
 */
class AutoHeightViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /** 页面下标表 */
    private var indexList: List<Int> = emptyList()

    /**
     * 按页面数初始化页面下标表，并在切换页面时重新测量高度
     */
    fun initIndexList(size: Int) {
        indexList = List(size) { it }
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Makes onMeasure run again after the page changes.
                requestLayout()
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // An unspecified height lets each page report its natural height instead of being
            // limited by the pager.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            height = maxOf(height, child.measuredHeight)
        }
        // An exact parent height is kept as given; otherwise pages of 300 and 420 px give an exact
        // 420 px. With no children, or a height of zero, the original spec passes through.
        val spec = if (height > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        } else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, spec)
    }
}
