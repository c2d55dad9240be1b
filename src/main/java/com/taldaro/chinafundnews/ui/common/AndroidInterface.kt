/*
 * Exposes login, share and copy actions to JavaScript running in a WebView, and each action works
 * on the activity passed in.
 */
package com.taldaro.chinafundnews.ui.common

import android.content.Intent
import android.os.Build
import android.webkit.JavascriptInterface

import androidx.appcompat.app.AppCompatActivity

import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.common.utils.KeyboardUtil
import com.taldaro.common.utils.PermissionUtil
import com.taldaro.common.utils.ToastUtil

class AndroidInterface(private var activity: AppCompatActivity) {

    @JavascriptInterface
    fun appLogin() {
        // Starts the login screen by its implicit action name rather than by class, and passes
        // reloadEvent under DEFAULT_VALUE.
        ToastUtil.showToast("请先登录")
        val intent = Intent()
        intent.putExtra("DEFAULT_VALUE", "reloadEvent")
        intent.action = "com.taldaro.chinafundnews.Login"
        activity.startActivity(intent)
    }

    @JavascriptInterface
    fun canvassVote(bitmapStr: String) {

        // Read/write permission is requested only on API 23 to 28, and the share is dropped if it
        // is not granted. Older devices and API 29+ devices share directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && !PermissionUtil.requestReadWritePermissions(activity)
            ) {
                return
            }
        }

        ShareManager.share(activity, activity.supportFragmentManager, bitmapStr)

    }

    @JavascriptInterface
    fun copyUrl(url: String) {
        KeyboardUtil.copyToClipboard(activity, url)
    }
}
