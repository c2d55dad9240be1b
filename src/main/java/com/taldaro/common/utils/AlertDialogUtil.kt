/*
 * Builds platform AlertDialogs with a message, an optional title, up to two buttons and per-button
 * text colors. showDialog fills in defaults and shows whatever createDialog returns. createDialog
 * sets up an AlertDialog.Builder and skips any title or button whose text is null or empty. It
 * recolors the buttons from an on-show listener, because getButton only returns them once the
 * dialog has been shown.
 */
package com.taldaro.common.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.TextUtils
import androidx.annotation.ColorInt

object AlertDialogUtil {

    /**
     * Passing null or empty positiveText or negativeText leaves that button out. A null click
     * listener still lets its button close the dialog.
     */
    fun showDialog(
        context: Context,
        title: CharSequence,
        message: CharSequence,
        cancelable: Boolean = true,
        positiveText: CharSequence? = "确定",
        negativeText: CharSequence? = "取消",
        @ColorInt positiveTextColor: Int = Color.BLACK,
        @ColorInt negativeTextColor: Int = Color.BLACK,
        positiveClickListener: DialogInterface.OnClickListener? = null,
        negativeClickListener: DialogInterface.OnClickListener? = null,
    ) {
        createDialog(
            context, title, message, cancelable,
            positiveText, negativeText,
            positiveTextColor, negativeTextColor,
            positiveClickListener, negativeClickListener
        )
            .show()
    }

    fun createDialog(
        context: Context,
        title: CharSequence,
        message: CharSequence,
        cancelable: Boolean,
        positiveText: CharSequence?,
        negativeText: CharSequence?,
        @ColorInt positiveTextColor: Int,
        @ColorInt negativeTextColor: Int,
        positiveClickListener: DialogInterface.OnClickListener?,
        negativeClickListener: DialogInterface.OnClickListener?,
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(cancelable)

        // An empty title leaves the dialog without a title area rather than showing a blank one.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title)
        }
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, positiveClickListener)
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeClickListener)
        }

        val dialog = builder.create()
        // The listener runs on every show, so the cleared backgrounds and text colors are
        // reapplied each time the same dialog is shown again.
        dialog.setOnShowListener { dialog1 ->
            (dialog1 as AlertDialog).also {
                it.getButton(AlertDialog.BUTTON_POSITIVE).run {
                    background = null
                    setTextColor(positiveTextColor)
                }
                it.getButton(AlertDialog.BUTTON_NEGATIVE).run {
                    background = null
                    setTextColor(negativeTextColor)
                }
            }
        }
        // The dialog is returned unshown, so direct callers of createDialog must call show
        // themselves.
        return dialog
    }

}
