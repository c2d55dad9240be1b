/*
 * Shows toasts through the platform Toast. showToast and showStateToast inflate a custom layout,
 * fill its text (and, for state toasts, an icon chosen by isCorrect), give it a rounded
 * GradientDrawable background colored through getDayNightColor, then attach it as the toast view.
 * toast and longToast show the default look. Each function uses the BaseApplication instance when
 * no context is passed.
 */
package com.taldaro.common.utils

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.taldaro.common.R
import com.taldaro.common.base.BaseApplication

object ToastUtil {

    fun showToast(
        text: CharSequence
        , isCenter: Boolean = false
        , longToast: Boolean = false
        , context: Context = BaseApplication.getInstance()
    ) {
        // Both the toast and the inflated view use the application context rather than the passed
        // context itself.
        val toast =
            Toast.makeText(context.applicationContext, text, if (longToast) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
        val contentView =
            LayoutInflater.from(context.applicationContext).inflate(R.layout.layout_toast, null)
        // The text is given to both the Toast and the custom TextView; only the custom view is
        // visible once it replaces the default view.
        val toastTv = contentView.findViewById<TextView>(R.id.toast_tv)
        toastTv.text = text
        val bgDrawable = GradientDrawable()
        bgDrawable.setColor(
            getDayNightColor(
                "#CC1F2735"
                , "#E64E4B4D"
            )
        )
        // The corner radius is converted from dp through SizeUtil: 3 dp here, 6 dp in the state
        // toast.
        bgDrawable.cornerRadius = SizeUtil.dp2px(3f)
        contentView.background = bgDrawable
        // Without isCenter the toast keeps the platform's default gravity.
        if (isCenter)
            toast.setGravity(Gravity.CENTER, 0, 0)
        toast.view = contentView
        toast.show()
    }

    fun showStateToast(
        text: CharSequence,
        isCorrect: Boolean,
        correctIcon: Int = R.drawable.ic_correct,
        errorIcon: Int = R.drawable.ic_error,
        longToast: Boolean = false,
        context: Context = BaseApplication.getInstance()
    ) {
        // isCorrect false picks errorIcon, otherwise correctIcon.
        val img = if (!isCorrect) errorIcon else correctIcon
        val toast =
            Toast.makeText(context.applicationContext, text, if (longToast) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
        val contentView =
            LayoutInflater.from(context.applicationContext).inflate(R.layout.layout_state_toast, null)
        val toastIv = contentView.findViewById<ImageView>(R.id.toast_iv)
        toastIv.setImageResource(img)
        val toastTv = contentView.findViewById<TextView>(R.id.toast_tv)
        toastTv.text = text
        val bgDrawable = GradientDrawable()
        bgDrawable.setColor(
            getDayNightColor(
                "#CC1F2735"
                , "#E64E4B4D"
            )
        )
        bgDrawable.cornerRadius = SizeUtil.dp2px(6f)
        contentView.background = bgDrawable
        // State toasts are always centered, unlike showToast, where centering is optional.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.view = contentView
        toast.show()
    }

    /**
     * These pass the context through unchanged and use the platform's default toast view.
     */
    fun toast(text: CharSequence, context: Context = BaseApplication.getInstance()) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
    fun longToast(text: CharSequence, context: Context = BaseApplication.getInstance()) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
}
