/*
 * Changes one or all margins of a view in place, or its padding, through a shared helper that
 * edits the view's existing margin layout params.
 */
package com.taldaro.common.utils

import android.view.View
import android.view.ViewGroup

object LayoutParamsUtil {

    private inline fun margin(view: View, block: ViewGroup.MarginLayoutParams.() -> Unit) {
        // A view with no params, or with params that do not support margins, is left unchanged
        // without any error.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.block()
        // Reassigning the same params object is what makes the view request a new layout with the
        // changed margins.
        view.layoutParams = params
    }

    fun setMarginTop(view: View, top: Int) = margin(view) { topMargin = top }

    fun setMarginBottom(view: View, bottom: Int) = margin(view) { bottomMargin = bottom }

    fun setMarginLeft(view: View, left: Int) = margin(view) { leftMargin = left }

    fun setMarginRight(view: View, right: Int) = margin(view) { rightMargin = right }

    fun setMargin(view: View, left: Int, top: Int, right: Int, bottom: Int) =
        margin(view) { setMargins(left, top, right, bottom) }

    fun setPadding(view: View, left: Int, top: Int, right: Int, bottom: Int) =
        view.setPadding(left, top, right, bottom)
}
