/*
 * Reads the display size in pixels through the application context's WindowManager; both size
 * getters build on getDisplayMetrics.
 */
package com.taldaro.common.utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

object ScreenUtil {

    /**
     * 获取屏幕宽度
     */
    fun getScreenWidth(context: Context): Int {
        return getDisplayMetrics(context).widthPixels
    }

    /**
     * 获取屏幕高度
     */
    fun getScreenHeight(context: Context): Int {
        return getDisplayMetrics(context).heightPixels
    }

    /**
     * 获取 DisplayMetrics
     */
    fun getDisplayMetrics(context: Context): DisplayMetrics {
        return (context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .run {
                val outMetrics = DisplayMetrics()
                // Fills outMetrics from the default display, whose reported size can leave out
                // system decorations.
                defaultDisplay.getMetrics(outMetrics)
                outMetrics
            }
    }
}
