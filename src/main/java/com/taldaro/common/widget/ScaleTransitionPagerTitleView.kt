/*
 * Adds scaling to the superclass's page-swipe callbacks: a title grows from minScale to full size
 * as it is entered and shrinks back as it is left.
 */
package com.taldaro.common.widget

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 标题随滑动缩放：选中时原大小，离开时缩到 minScale
 */
class ScaleTransitionPagerTitleView(context: Context, private val minScale: Float) :
    ColorTransitionPagerTitleView(context) {

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // Linear blend, e.g. minScale 0.8 at 50% entered gives 0.9.
        val scale = minScale + (1.0f - minScale) * enterPercent
        scaleX = scale
        scaleY = scale
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // At 0% left the scale stays 1.0, and at 100% it reaches minScale.
        val scale = 1.0f + (minScale - 1.0f) * leavePercent
        scaleX = scale
        scaleY = scale
    }
}
