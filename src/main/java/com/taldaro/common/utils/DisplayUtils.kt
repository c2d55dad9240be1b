/*
 * Converts dp to whole pixels with the context's display density and reads the screen width in
 * pixels, giving 0 when there is no context.
 */
package com.taldaro.common.utils

import android.content.Context

object DisplayUtils {

    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getDisplayWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0
}
