/*
 * Shows a bottom-anchored dialog holding the comment list for one document, and lets a logged-in
 * user post a comment once the text passes a scan. The document id and an enable flag travel in
 * the arguments and are read in onAttach. initView then embeds a DocCommentListFragment, wires the
 * comment bar and creates the TextScanModel. When CommentDialog sends text, the text is stored and
 * sent to the model for scanning, and the model's observer posts it through ApiHelper only if the
 * scan passes, then refreshes the list. Count updates from the child fragment are passed on to
 * this dialog's own listener.
 */
package com.taldaro.chinafundnews.ui.common

import android.content.Context
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.CommentBean
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.mvvm.base.BaseResponse
import com.taldaro.chinafundnews.mvvm.bean.TextScanResponse
import com.taldaro.chinafundnews.mvvm.viewmodel.TextScanModel
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.user.CommonDataManager
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.ToastUtil

import io.reactivex.disposables.Disposable

import java.util.HashMap

/*
* 评论列表弹窗
* */
class CommentListDialog : AppCompatDialogFragment() {
    companion object {
        const val EXTRA_ID = "EXTRA_ID"
        const val EXTRA_COMMENT_ENABLE = "EXTRA_COMMENT_ENABLE"
        @JvmOverloads
        fun newInstance(docId: String, enable: Boolean = false): CommentListDialog {
            val fragment = CommentListDialog()
            val bundle = Bundle()
            bundle.putString(EXTRA_ID, docId)
            bundle.putBoolean(EXTRA_COMMENT_ENABLE, enable)
            fragment.arguments = bundle
            return fragment
        }
    }
    private var commentListFragment: DocCommentListFragment? = null
    private var mContext: Context? = null
    private var mDocId: String? = null
    private var mEnable = false

    /**
     * Arguments are read here, before onCreateView runs, so initView already sees mDocId and
     * mEnable.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context

        arguments?.run {
            mDocId = getString(EXTRA_ID)
            mEnable = getBoolean(EXTRA_COMMENT_ENABLE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.PopupDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_comment_list, container, false)
        initView(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // initParams dereferences dialog with !!, and by onStart the dialog and its window have
        // been created.
        initParams()
    }

    private fun initView(view: View) {
        if (activity == null) {
            return
        }
        // A missing or empty id returns before the list, the comment bar and textScanModel are set
        // up, so the dialog shows only the inflated layout.
        if (mDocId.isNullOrEmpty()) {
            return
        }
        commentListFragment = DocCommentListFragment.newInstance(mDocId!!)
        // The child's count is relayed outward and is dropped if no listener was set on this
        // dialog.
        commentListFragment?.setOnDataCountListener(object : DocCommentListFragment.OnDataCountListener {
            override fun onDataCount(size: Int) {
                onDataCountListener?.onDataCount(size)
            }
        })
        childFragmentManager.let {
            it.beginTransaction().replace(
                R.id.flCommentContainer,
                commentListFragment!!
            ).commit()
        }
        initOperationBar(view)
        judgeShowMournModel(view)
        // The model is created after initOperationBar, which is fine because the send lambda reads
        // textScanModel only when it is later invoked.
        textScanModel = TextScanModel()
        initTextScanModelData()
    }
    private lateinit var textScanModel: TextScanModel
/*
* 初始化敏感词数据
* */
    private fun initTextScanModelData() {
        // The fragment itself is the lifecycle owner, so scan results are delivered only while the
        // dialog is at least started.
        textScanModel.textScanResult.observe(
            this,
            object : Observer<BaseResponse<TextScanResponse>> {
                override fun onChanged(t: BaseResponse<TextScanResponse>) {
                    // The checks run in order: a failed request shows the server message, success
                    // without data shows a generic error, a pass posts the comment, and a
                    // rejection shows the scan's own message.
                    if (!t.success) {
                        ToastUtil.showToast(t.msg)
                        return
                    }
                    if (t.data == null) {
                        ToastUtil.showToast(getString(R.string.request_security_api_error))
                        return
                    }
                    if (t.data?.isPass == true) {
                            // This posts commentContent, the text the send listener stored just
                            // before it asked for the scan.
                            ApiHelper.sendComment(mDocId!!, commentContent).subscribe(object : io.reactivex.Observer<CommentBean> {
                                override fun onSubscribe(d: Disposable) {
                                }

                                override fun onComplete() {

                                }

                                override fun onNext(t: CommentBean) {
                                    ToastUtil.showToast("发表评论成功")
                                    // Reloading the list leads to showData, which reports the new
                                    // count through the relayed listener.
                                    commentListFragment?.refresh()
                                }

                                override fun onError(e: Throwable) {
                                    ToastUtil.showToast("发表评论失败")
                                }
                            })
                    } else {
                        ToastUtil.showToast(t.data!!.message)
                    }
                }
            })
    }

    private fun initParams() {
        dialog!!.window?.let {
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.BOTTOM
            // The window is the full screen width, a fixed 491dp high and anchored to the bottom
            // by the gravity above.
            layoutParams.width = context!!.resources.displayMetrics.widthPixels
            layoutParams.height = SizeUtil.dp2pxInt(491F)
            it.attributes = layoutParams
        }
        isCancelable = true
    }
    /**
     * Holds the most recently submitted text so the scan observer can post it; each send
     * overwrites it.
     */
    private var commentContent = ""
    private fun initOperationBar(view: View) {
        // One CommentDialog instance is created per view setup and reused on every tap.
        val commentDialog = CommentDialog.newInstance(mDocId!!)
        commentDialog.setOnSendListener { content ->
            commentContent = content
            val map = HashMap<String,String>()
            map["content"] = content
            // The scan request carries the text under the key "content".
            textScanModel.textScanNoBaseView(map)
        }
        val commentTxt = view.findViewById<TextView>(R.id.comment_tv)
        commentTxt.setOnClickListener {
            if (!UserDataManager.getInstance().isLogined) {
                ToastUtil.showToast("请先登录后再评论", true)
                // The flag "comment|<docId>" goes to the login screen as its DEFAULT_VALUE extra.
                gotoLogin("comment|$mDocId")
                return@setOnClickListener
            }
            // Logged-in users still need the enable flag from the arguments before the input
            // dialog opens.
            if (mEnable) {
                commentDialog.show(childFragmentManager)
            } else {
                ToastUtil.showToast("此文章暂不支持评论")
            }
        }
    }


    private fun gotoLogin(startFlag : String?) {
        val intent = Intent()
        startFlag?.let {
            intent.putExtra("DEFAULT_VALUE",startFlag)
        }
        // The intent carries no target class, so the login screen is found by this action string.
        intent.action = "com.taldaro.chinafundnews.Login"
        startActivity(intent)
    }

    interface OnDataCountListener {
        fun onDataCount(size: Int)
    }

    private var onDataCountListener: OnDataCountListener? = null

    fun setOnDataCountListener(onDataCountListener: OnDataCountListener) {
        this.onDataCountListener = onDataCountListener
    }

    /**
     * dialog展示
     *
     * @param manager
     */
    fun show(manager: FragmentManager) {
        // The class name serves as the fragment tag.
        show(manager, CommentListDialog::class.java.name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // commitAllowingStateLoss lets the removal go through even after state is saved, and
        // clearing the reference means the next initView builds a fresh child.
        commentListFragment?.run {
            this@CommentListDialog.childFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
        commentListFragment = null
    }
    //判断是否开启哀悼模式（灰色显示）
    fun judgeShowMournModel(view: View) {
        if (CommonDataManager.getInstance().openMournModel) {
            try {
                val mPaint = Paint()
                val mColorMatrix = ColorMatrix()
                //饱和度为0时显示为灰色
                mColorMatrix.setSaturation(0f)
                mPaint.colorFilter =
                    ColorMatrixColorFilter(mColorMatrix)
                // A hardware layer drawn with this paint applies the gray filter to the whole view
                // tree.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, mPaint)
            } catch (e: java.lang.Exception) {
            }
        }
    }
}
