/*
 * Converts between dp, sp and pixel sizes using the display metrics of a Context or Resources;
 * every method scales, adds 0.5 and truncates to Int, so non-negative results round to the nearest
 * whole number.
 */
package com.taldaro.common.utils

import android.content.Context
import android.content.res.Resources

 /**
 * 单位转换类
 */
object DensityUtils {

    /**
     * dp转px
     *
     * @param context
     * @param dpValue
     * @return
     */
    fun dpToPx(context: Context, dpValue: Float): Int {
        // With density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, returned as 28.
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * px转dp
     *
     * @param context
     * @param pxValue
     * @return
     */
    fun pxToDp(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Dividing instead, 100 px at density 3.0 gives 33.33 + 0.5 = 33.83, which truncates to
        // 33.
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * dp转px
     *
     * @param resources
     * @param dpValue
     * @return
     */
    fun dpToPx(resources: Resources, dpValue: Float): Int {
        val scale = resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * px转dp
     *
     * @param resources
     * @param pxValue
     * @return
     */
    fun pxToDp(resources: Resources, pxValue: Float): Int {
        val scale = resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    fun spToPx(resources: Resources, spValue: Float): Int {
        // scaledDensity also carries the user's font-size setting, so sp results change with it
        // while dp results do not.
        val scale = resources.displayMetrics.scaledDensity
        return (spValue * scale + 0.5f).toInt()
    }

    fun pxToSp(resources: Resources, pxValue: Float): Int {
        val scale = resources.displayMetrics.scaledDensity
        return (pxValue / scale + 0.5f).toInt()
    }

}
