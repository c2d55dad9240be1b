/*
 * Small helpers around the input method and clipboard system services. Showing the keyboard first
 * makes the view focusable and focused, because the input method attaches to the focused view. The
 * delayed variant posts that same call to a Handler, and hiding the keyboard uses the view's
 * window token.
 */
package com.taldaro.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtil {

    /**
     * 显示软键盘
     */
    fun showSoftInput(context: Context, view: View) {
        view.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        val inputManager = context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputManager?.showSoftInput(view, 0)
    }

    // 延时执行，默认延时 200ms
    fun showSoftInputDelay(context: Context, view: View, delay: Long = 200L) {
        // Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread.
        Handler().postDelayed({ showSoftInput(context, view) }, delay)
    }

    /**
     * 隐藏软键盘
     */
    fun hideSoftInput(context: Context, view: View) {
        val imm = context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 复制到剪切板
     */
    fun copyToClipboard(context: Context, data: String) {
        (context.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData
                .newPlainText(null, data))
    }
}
