/*
 * A bottom sheet dialog for an article that offers a report action and a close button. newInstance
 * stores the article bean as JSON in the arguments. onAttach parses that JSON back and fills the
 * tracking fields before any click can report them. onCreateView inflates the layout, wires both
 * buttons and, when mourning mode is on, turns the view grey. onStart then sizes and places the
 * dialog window, which exists only once the dialog is created.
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
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.google.gson.Gson
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.common.user.CommonDataManager
import com.taldaro.common.utils.EventTrackManager

/**
 * 文章详情“更多”弹框
 */
class DocDetailMoreDialog : DialogFragment() {
    private var mContext: Context? = null

    private var mInfoBean: InfoBean? = null
    private var mPageTitle = ""
    private var collectDocId = ""
    private var collectDocType = ""
    private var collectChnId = ""
    private var collectTitle = ""

    companion object {
        /**
         * Gson writes a null info as the JSON "null", which parses back to a null bean, so the
         * tracking fields stay as empty strings.
         */
        fun newInstance(pageTitle: String, info: InfoBean?): DocDetailMoreDialog {
            val args = Bundle()
            val fragment = DocDetailMoreDialog()
            args.putString(PAGE_TITLE, pageTitle)
            args.putString(EXTRA_INFO, Gson().toJson(info))
            fragment.arguments = args
            return fragment
        }

        private const val EXTRA_INFO = "EXTRA_INFO"
        private const val PAGE_TITLE = "PAGE_TITLE"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (arguments !== null) {
            val bt = arguments!!.getString(EXTRA_INFO)
            val gson = Gson()
            mInfoBean = gson.fromJson(bt, InfoBean::class.java)
            mPageTitle = arguments!!.getString(PAGE_TITLE) ?: ""
        }
        // This runs after parsing so the collect fields come from the bean. With no arguments,
        // they keep their empty defaults.
        initDataCollect()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //去掉title
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_doc_detail_more, container, false)
        initView(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        initParams()
    }

    private fun initView(view: View) {
        // With no host activity, the method returns before setting any listener, so both buttons
        // do nothing.
        if (activity == null) return
        //举报内容
        view.findViewById<View>(R.id.tip_offs_content_ll).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // The tracking fields were filled in onAttach, so this click event reports the
                // same article that opened the dialog.
                EventTrackManager.click(mPageTitle, "举报内容", collectDocId, collectDocType, collectChnId, collectTitle)
                val intent = Intent(activity, TipOffsReasonActivity::class.java)
                intent.putExtra("DOC_TITLE_KEY", mInfoBean?.metaInfo?.listTitle)
                startActivity(intent)
                // The dialog is dismissed right after the report screen is started, so it does not
                // stay open behind that screen.
                dismiss()
            }
        })

        //关闭
        view.findViewById<View>(R.id.close_tv).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        judgeShowMournModel(view)
    }

    private fun initDataCollect() {
        mInfoBean?.apply {
            collectDocId = docId ?: ""
            // docType is turned into text with toString() and gets no empty-string fallback like
            // the other ids.
            collectDocType = docType.toString()
            collectChnId = chnlId ?: ""
            // A string template writes "null" when metaInfo or listTitle is null, unlike the
            // fields above, which fall back to "".
            collectTitle = "${metaInfo?.listTitle}"
        }
    }

    private fun initParams() {
        // The attributes are applied here, in onStart, because the dialog's window is ready by
        // then. The window gets the full screen width, a wrapped height, bottom gravity and a 0.3
        // dim behind it.
        if (dialog!!.window != null) {
            val params = dialog!!.window!!.attributes
            params.dimAmount = 0.3f
            params.gravity = Gravity.BOTTOM
            params.width = context!!.resources.displayMetrics.widthPixels
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog!!.window!!.setWindowAnimations(R.style.AnimTranslateBottom)
            dialog!!.window!!.attributes = params
        }
        isCancelable = true
    }

    fun show(manager: FragmentManager) {
        // The class name serves as the fragment tag.
        super.show(manager, DocDetailMoreDialog::class.java.name)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the context reference that was kept since onAttach.
        mContext = null
    }

    /**
     * When mourning mode is on, a color matrix with saturation 0 is applied through a hardware
     * layer, so the whole dialog draws in grey. Any exception is ignored, and the view keeps its
     * normal colors.
     */
    private fun judgeShowMournModel(view: View) {
        if (CommonDataManager.getInstance().openMournModel){
            try {
                val paint = Paint()
                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(0f)
                paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
                view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
            } catch (e: Exception) {
            }
        }
    }
}
