/*
 * Checks runtime permissions and, for external storage read/write, starts a request when either
 * permission is missing.
 */
package com.taldaro.common.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtil {

    /**
     * The requesting activity receives this code in its permission result callback.
     */
    private const val REQUEST_READ_WRITE = 1001

    fun isPermissionGranted(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * 读写存储权限：已授予返回 true；否则发起申请并返回 false
     */
    fun requestReadWritePermissions(activity: Activity): Boolean {
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (isPermissionGranted(activity, *permissions)) return true
        // The request runs asynchronously, so false only means the request has started, not that
        // it was refused.
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_READ_WRITE)
        return false
    }
}
