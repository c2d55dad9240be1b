/*
 * Reports fixed device facts from android.os.Build, and the app's version name from the package
 * manager.
 */
package com.taldaro.common.utils

import android.content.Context
import android.os.Build

object DeviceUtil {

    /**
     * Recomputed on every read, and the match ignores case.
     */
    val isXiaomi: Boolean
        get() = "xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)

    val isOppo: Boolean
        get() = "oppo".equals(Build.MANUFACTURER, ignoreCase = true)

    fun getOs(): String = "android"

    fun getManufacturer(): String = Build.MANUFACTURER

    fun getModel(): String = Build.MODEL

    fun getOsVersion(): String = Build.VERSION.RELEASE

    /**
     * Holds the DeviceUtil lock; if getPackageInfo throws, the initial empty string is returned.
     */
    @Synchronized
    fun getVersionName(context: Context): String {
        var versionName = ""
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            e.message
        }

        return versionName
    }
}
