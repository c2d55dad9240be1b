package com.taldaro.video.utils

import android.content.res.Resources

object Utils {
    /** dp to px with the device density. */
    @JvmStatic
    fun dp2px(dpValue: Float): Float = dpValue * Resources.getSystem().displayMetrics.density
}
