/*
 * Makes content draw under the status bar, sets the bar's color with a chosen opacity or leaves it
 * transparent, and switches its icons between dark and light. darkModeAndPadding then adds the
 * status bar height to a view's top padding, and to its height when that height is fixed, so the
 * view's content stays below the bar.
 */
package com.taldaro.common.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * 沉浸式状态栏：状态栏透明（或按 color/alpha 着色），dark 为 true 时状态栏文字为深色
 */
object StatusBarUtil {

    fun getStatusBarHeight(context: Context): Int {
        // Reads the platform's status bar height by resource name; a missing resource gives 0.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * 设置状态栏：color 以 alpha 为不透明度作为状态栏颜色（useStatusBarColor 为 false 时保持透明）
     */
    @Suppress("DEPRECATION")
    fun darkMode(
        activity: Activity,
        color: Int = Color.WHITE,
        alpha: Float = 0f,
        dark: Boolean = true,
        useStatusBarColor: Boolean = true
    ) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Clearing the translucent flag and enabling system bar backgrounds are both needed for
        // statusBarColor to apply.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = if (useStatusBarColor) mixtureColor(color, alpha) else Color.TRANSPARENT
        var flags = window.decorView.systemUiVisibility or
                // Flags already set are kept; these two let the layout extend under the status
                // bar, which is why the padding helpers exist.
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // The light status bar flag gives dark icons for light backgrounds; removing it restores
        // light icons.
        flags = if (dark) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        window.decorView.systemUiVisibility = flags
    }

    /**
     * 设置状态栏并给 view 加上状态栏高度的顶部内边距
     */
    fun darkModeAndPadding(
        activity: Activity,
        view: View,
        color: Int = Color.WHITE,
        alpha: Float = 0f,
        dark: Boolean = true
    ) {
        darkMode(activity, color, alpha, dark)
        setPaddingSmart(activity, view)
    }

    /**
     * 顶部增加状态栏高度的内边距；固定高度的 view 同时增高
     */
    fun setPaddingSmart(context: Context, view: View) {
        val statusBarHeight = getStatusBarHeight(context)
        val lp = view.layoutParams
        // Only positive fixed heights are increased; match-parent and wrap-content values are
        // negative and stay as they are.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight
            view.layoutParams = lp
        }
        // The padding is added on every call, so calling twice adds the height twice.
        view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
    }

    private fun mixtureColor(color: Int, alpha: Float): Int =
        Color.argb((255 * alpha).toInt().coerceIn(0, 255), Color.red(color), Color.green(color), Color.blue(color))
}
