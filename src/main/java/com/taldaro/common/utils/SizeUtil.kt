/*
 * Converts dp, sp and px with the display metrics of a given context or, by default, of the
 * application.
 */
package com.taldaro.common.utils

import android.content.Context
import android.util.TypedValue
import com.taldaro.common.base.BaseApplication

/**
 * 尺寸转换
 */
object SizeUtil {

    /**
     * Falls back to the application instance when no context is passed.
     */
    private fun metrics(context: Context? = null) = (context ?: BaseApplication.instance).resources.displayMetrics

    fun dp2px(dp: Number, context: Context? = null): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics(context))

    /**
     * Adds 0.5 before truncating to round: 10dp at density 3.0 gives 30.5, so 30; it always uses
     * the application metrics.
     */
    fun dp2pxInt(dp: Number): Int = (dp2px(dp) + 0.5f).toInt()

    fun px2dp(px: Float): Float = px / metrics().density

    /**
     * Includes the user's font scale, unlike the dp conversions.
     */
    fun sp2px(sp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics())
}
