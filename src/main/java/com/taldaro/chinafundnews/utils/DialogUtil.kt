/*
 * Wraps three dialogs behind single calls: a privacy prompt that gates startup on the agreement
 * flag stored in UserInfo, a confirm box built on CommonDialog with an optional cancel button, and
 * a photo source picker. Each method builds, wires and shows its dialog in one call, so callers
 * only supply callbacks. Apart from that flag, nothing is kept between calls.
 */
package com.taldaro.chinafundnews.utils

import android.app.Dialog
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.DialogPrivacyBinding
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.widget.dialog.CommonDialog
import com.taldaro.common.widget.picGetterDialog.OnPicGetterListener
import com.taldaro.common.widget.picGetterDialog.PicGetterDialog

/**
 * 通用弹窗：隐私协议、确认框、图片选择
 */
object DialogUtil {

    /**
     * 隐私协议弹窗。已同意过则直接回调；同意后记录并回调，不同意则关闭页面（不能继续使用）。
     */
    fun showPrivacyDialog(activity: AppCompatActivity, agreeCallback: () -> Unit) {
        // Once the flag is stored, the callback runs at once and no dialog is created.
        if (UserInfo.instance.agreePrivacy) {
            agreeCallback()
            return
        }
        val binding = DialogPrivacyBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        dialog.setContentView(binding.root)
        // Not cancelable, so neither back nor an outside touch closes it, and the user must press
        // one of the two buttons.
        dialog.setCancelable(false)
        binding.confirmTv.setOnClickListener {
            // The flag is stored before the callback, so the next showPrivacyDialog call skips the
            // dialog.
            UserInfo.instance.agreePrivacy = true
            dialog.dismiss()
            agreeCallback()
        }
        binding.cancelTv.setOnClickListener {
            dialog.dismiss()
            // Declining closes the calling activity, and agreeCallback is never called.
            activity.finish()
        }
        dialog.show()
    }

    /**
     * 确认弹窗。title、message 为空的不显示；cancelText 为 null 时只有确认按钮。
     */
    fun showConfirmDialog(
        manager: FragmentManager,
        title: String,
        message: String,
        confirmCallback: (Dialog?) -> Unit,
        cancelCallback: (Dialog?) -> Unit,
        confirmText: String = "确定",
        cancelText: String? = "取消",
        cancelable: Boolean = true,
        canceledOnTouchOutside: Boolean = true
    ) {
        CommonDialog.newInstance()
            .setLayoutId(R.layout.dialog_confirm_network)
            .setOnViewListener { holder, dialog ->
                dialog?.setCancelable(cancelable)
                dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
                // Example: title "提示" with an empty message shows just "提示"; when both are
                // non-empty they are joined by one newline in a single text view.
                holder.getView<TextView>(R.id.content_tv)?.text =
                    listOf(title, message).filter { it.isNotEmpty() }.joinToString("\n")
                holder.getView<TextView>(R.id.confirm_tv)?.text = confirmText
                // A null cancelText hides the cancel view, leaving confirm as the only visible
                // button.
                if (cancelText == null) {
                    holder.getView<TextView>(R.id.cancel_tv)?.visibility = android.view.View.GONE
                } else {
                    holder.getView<TextView>(R.id.cancel_tv)?.text = cancelText
                }
                // Both callbacks receive the dialog instance, which may be null, so a callback can
                // dismiss it.
                holder.setOnClickListener(R.id.confirm_tv) { confirmCallback(dialog) }
                    .setOnClickListener(R.id.cancel_tv) { cancelCallback(dialog) }
            }
            .setViewParams(SizeUtil.dp2px(270f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setDimAmount(0.3f)
            .show(manager)
    }

    /**
     * 图片选择弹窗（拍照/相册），结果回调给 listener
     */
    fun showPicChooseDialog(manager: FragmentManager, listener: OnPicGetterListener) {
        // A new picker is made on each call, and its result goes only to the given listener.
        val dialog = PicGetterDialog()
        dialog.setOnPicGetterListener(listener)
        dialog.show(manager)
    }
}
