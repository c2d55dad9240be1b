/*
 * Holds one plain View per page and restyles all of them on each change: the current one becomes a
 * white pill three times as wide, and the rest are half-transparent white dots. setIndicatorCount
 * must come first, because the index setters do nothing when there are no dots. The other three
 * setters all forward to setCurrentIndex.
 */
package com.taldaro.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.taldaro.common.utils.SizeUtil

/**
 * 轮播图指示器：一排圆点，当前页为加长的高亮点
 */
class IndicatorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var count = 0
    private var current = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setIndicatorCount(count: Int) {
        this.count = count
        removeAllViews()
        for (i in 0 until count) {
            addView(View(context))
        }
        // Changing the count resets the highlight to the first dot.
        current = 0
        refresh()
    }

    fun setCurrentIndex(index: Int) {
        if (count == 0) return
        // The modulo maps looping positions onto dots, e.g. position 7 with 5 dots highlights dot
        // 2.
        current = index % count
        refresh()
    }

    fun setCurrentPosition(position: Int) = setCurrentIndex(position)

    fun setSelectedIndex(index: Int) = setCurrentIndex(index)

    fun onPageSelected(position: Int) = setCurrentIndex(position)

    private fun refresh() {
        // The base size is 5 dp: the current dot is 15 dp wide, and all dots are 5 dp tall with
        // half-size margins.
        val size = SizeUtil.dp2pxInt(5f)
        for (i in 0 until childCount) {
            val selected = i == current
            getChildAt(i).apply {
                // New params and drawables are set on every refresh instead of being kept per dot.
                layoutParams = LayoutParams(if (selected) size * 3 else size, size).apply {
                    leftMargin = size / 2
                    rightMargin = size / 2
                }
                background = GradientDrawable().apply {
                    cornerRadius = size / 2f
                    setColor(if (selected) Color.WHITE else Color.parseColor("#80FFFFFF"))
                }
            }
        }
    }
}
