/*
 * A dialog that shows a progress layout plus a message TextView added in code. show updates the
 * message and cancel rules each time, and only opens the window if it isn't already showing.
 */
package com.taldaro.common.widget.loadingDialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.taldaro.common.R

/**
 * 加载中弹窗：进度圈 + 提示文字
 */
class LoadingDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    private val mMessageTv = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
        (view as? LinearLayout)?.addView(mMessageTv)
        setContentView(view)
    }

    fun show(message: String, cancelable: Boolean) {
        mMessageTv.text = message
        setCancelable(cancelable)
        // Outside taps never dismiss; the cancelable flag decides whether the back key cancels.
        setCanceledOnTouchOutside(false)
        if (!isShowing) {
            try {
                show()
            } catch (e: Exception) {
                // the window of a finishing activity can no longer show dialogs
            }
        }
    }
}
