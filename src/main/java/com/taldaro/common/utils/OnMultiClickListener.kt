/*
 * Counts rapid successive clicks on a view and passes the running count to the subclass on every
 * click.
 */
package com.taldaro.common.utils

import android.view.View

/**
 * 连击监听：间隔小于 interval 的连续点击累加次数
 */
abstract class OnMultiClickListener(private val interval: Long = 500) : View.OnClickListener {

    private var lastClickTime = 0L
    private var clickCount = 0

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // With the default 500 ms, clicks at 0, 300 and 700 ms give 1, 2 and 3; a click 600 ms
        // later starts again at 1.
        clickCount = if (now - lastClickTime < interval) clickCount + 1 else 1
        lastClickTime = now
        onMultiClick(v, clickCount)
    }

    abstract fun onMultiClick(v: View, clickCount: Int)
}
