/*
 * Reads the system's navigation bar height once at construction, and checks at call time whether
 * the screen reserves room for a bar.
 */
package com.taldaro.common.utils.immersionbar

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics

/**
 * 导航栏信息
 */
class BarConfig(activity: Activity) {

    /** 导航栏高度（px） */
    val mNavigationBarHeight: Int = dimen(activity, "navigation_bar_height")

    /**
     * 是否显示了虚拟导航栏：屏幕真实高度大于可用高度
     */
    @Suppress("DEPRECATION")
    fun hasNavBar(activity: Activity): Boolean {
        val display = activity.windowManager.defaultDisplay
        val real = DisplayMetrics().also { display.getRealMetrics(it) }
        val usable = DisplayMetrics().also { display.getMetrics(it) }
        // Real metrics include the space taken by system bars and usable ones exclude it, so any
        // gap in either dimension counts as a bar, e.g. a real height of 2400 against a usable
        // 2280.
        return real.heightPixels - usable.heightPixels > 0 || real.widthPixels - usable.widthPixels > 0
    }

    private fun dimen(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        // Falls back to 0 when the platform defines no such dimen.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
