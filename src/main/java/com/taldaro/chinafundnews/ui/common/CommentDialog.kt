/*
 * Bottom-anchored comment input dialog for a document. newInstance stores the document id in the
 * arguments, onAttach reads it back, and initView wires the input and send button only when that
 * id is non-empty. Sending hands the text to the listener from setOnSendListener, then clears the
 * field, hides the keyboard and dismisses. onStart places the window at the bottom at full width.
 * A separate PopupWindow can show a centered loading view.
 */
package com.taldaro.chinafundnews.ui.common

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.taldaro.chinafundnews.R
import com.taldaro.common.user.CommonDataManager
import com.taldaro.common.utils.KeyboardUtil
import com.taldaro.common.utils.ToastUtil
import com.taldaro.common.widget.dialog.ActivityDialogFragment

class CommentDialog : ActivityDialogFragment() {

    /**
     * Receives the comment text on send. If it is unset, sending still clears the field and
     * dismisses.
     */
    private var mOnSendListener: ((comment: String) -> Unit)? = null
    /**
     * At most one loading popup exists at a time, because showLoading dismisses any earlier one
     * first.
     */
    private var mLoadingWindow: PopupWindow? = null
    private var mContext: Context? = null
    private var mDocId: String? = null

    companion object {

        private const val EXTRA_ID = "EXTRA_ID"

        fun newInstance(docId: String): CommentDialog {
            val args = Bundle()
            val fragment = CommentDialog()
            // The literal key matches EXTRA_ID, which onAttach reads back.
            args.putString("EXTRA_ID", docId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (arguments != null) {
            mDocId = arguments?.getString(EXTRA_ID)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_edit_comment, container, false)
        initView(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Window layout is set here, once the dialog and its window exist.
        initParams()
    }

    private fun initView(view: View) {
        val activity = activity ?: return

        // Without a document id the layout is shown with no keyboard, no send handler and no gray
        // mode.
        if (mDocId != null && mDocId!!.isNotEmpty()) {
            val commentEt = view.findViewById<View>(com.taldaro.fundnews.R.id.comment_et) as EditText
            //打开软键盘
            KeyboardUtil.showSoftInputDelay(activity, commentEt, 60)

            //发送
            view.findViewById<Button>(R.id.send_btn).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    //check comment is empty
                    val editable = commentEt.getEditableText()
                    // Only a zero-length field is rejected, so whitespace-only text is still sent.
                    if (editable.length == 0) {
                        ToastUtil.showToast("请输入评论内容")
                    } else {
                        // The text is read before the field is cleared, so the listener gets the
                        // typed comment.
                        mOnSendListener?.invoke(commentEt.getEditableText().toString())
                        commentEt.setText("")
                        //关闭键盘
                        KeyboardUtil.hideSoftInput(getActivity()!!, commentEt)
                        dismiss()
                    }
                }
            })

            judgeShowMournModel(view)
        }
    }

    private fun initParams() {
        // getDialog() must be non-null here.
        val window: Window? = getDialog()!!.getWindow()
        if (window != null) {
            val params: WindowManager.LayoutParams = window.attributes
            params.dimAmount = 0.0f //去掉半透明背景
            params.gravity = Gravity.BOTTOM
            // The width is the full display width in pixels, and the height wraps the content.
            params.width = getContext()!!.getResources().getDisplayMetrics().widthPixels
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setWindowAnimations(R.style.AnimTranslateBottom)
            window.attributes = params
        }
        setCancelable(true)
    }

    fun show(manager: FragmentManager) {
        // The class name is used as the fragment tag.
        super.show(manager, CommentDialog::class.java.name)
    }

    fun setOnSendListener(listener: (comment: String) -> Unit) {
        mOnSendListener = listener
    }

    /**
     * 显示加载框
     */
    fun showLoading() {
        hideLoading()
        val activity: Activity = getActivity() ?: return
        val loadingView = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null)
        // The popup is focusable and is centered over the activity's decor view.
        mLoadingWindow = PopupWindow(loadingView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        mLoadingWindow!!.setContentView(loadingView)
        mLoadingWindow!!.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
    }

    /**
     * 关闭加载框
     */
    fun hideLoading() {
        if (mLoadingWindow != null) {
            mLoadingWindow!!.dismiss()
            mLoadingWindow = null
        }
    }

    /**
     * 尝试设置灰色模式
     */
    fun judgeShowMournModel(view: View) {
        if (!CommonDataManager.getInstance().openMournModel) {
            return
        }

        try {
            val grayPaint = Paint()
            val colorMatrix = ColorMatrix()
            // Saturation 0 turns every color gray. Drawing the view through a hardware layer with
            // this paint grays the whole view tree. If any step fails, the view stays in color.
            colorMatrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(colorMatrix)
            grayPaint.setColorFilter(filter)
            view.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint)
        } catch (e: Exception) {
        }
    }

}
