/*
 * A dialog fragment that shows update notes with close and update buttons. newInstance packs the
 * notes, download URL, force flag and extra info into arguments, and onAttach reads them back into
 * fields. onCreateView makes the window full-screen and transparent, adds one text row per
 * '#'-separated note, and wires the buttons. A force flag of 0 hides close and the divider and
 * makes the dialog non-cancelable. The update button dismisses the dialog and then hands URL, flag
 * and info to the listener set through setUpdateClickListener.
 */
package com.taldaro.chinafundnews.widget

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity

import com.zensanex.datacollect.DataAnalysisSdk
import com.zensanex.datacollect.model.bean.SystemLogErrorEvent
import com.zensanex.datacollect.util.ExceptionParseUtil
import com.taldaro.chinafundnews.R
import com.taldaro.common.user.CommonDataManager
import com.taldaro.common.utils.getDayNightColor

class RemindUpdateDialog : AppCompatDialogFragment() {
    private var mContent: String? = null
    private var mApkUrl: String? = null
    private var mActivity: FragmentActivity? = null
    /**
     * The 1 applies only when there are no arguments; Bundle.getInt gives 0 for a missing key, and
     * 0 hides the close button.
     */
    private var mIsForceUpdate: Int? = 1
    private var mTendInfo: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments != null) {
            // Read in onAttach so the fields are filled before onCreateView uses them.
            mContent = requireArguments().getString(EXTRA_CONTENT)
            mApkUrl = requireArguments().getString(EXTRA_DOWNLOAD_URL)
            mIsForceUpdate = requireArguments().getInt(EXTRA_IS_FORCE)
            mTendInfo = requireArguments().getString(EXTRA_TEND_INFO)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A DialogFragment builds its dialog before onCreateView, so the window exists here.
        val window = dialog!!.window
        window!!.setWindowAnimations(0)
        window.setDimAmount(0.3f)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The transparent window fills the screen, and a 30% dim stays behind it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val rootView = window.findViewById<View>(android.R.id.content) as ViewGroup
        // rootView only supplies layout params; the view is returned for the fragment to attach.
        val view = inflater.inflate(R.layout.dialog_new_version, rootView, false)
        // 强制更新时不可关闭
        if (mIsForceUpdate == 0) {
            (view.findViewById<View>(R.id.close_tv) as TextView).visibility = View.GONE
            (view.findViewById<View>(R.id.divider_line) as View).visibility = View.GONE
            isCancelable = false
        }
        val closeTv = view.findViewById<View>(R.id.close_tv) as TextView
        closeTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })
        val updateTv = view.findViewById<View>(R.id.update_tv) as TextView
        updateTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mActivity = activity
                dismiss()
                if (null != mUpdateClickListener) {
                    try {
                        // Null URL or info is passed as "", so the listener always gets non-null
                        // strings.
                        mUpdateClickListener!!.updateClickListener(if (mApkUrl == null) "" else mApkUrl!!, mIsForceUpdate, if (mTendInfo == null) "" else mTendInfo!!)
                    } catch (e: Exception) {
                        // A listener exception is reported through SystemLogEvent and does not
                        // reach the click handler.
                        DataAnalysisSdk.SystemLogEvent(
                                SystemLogErrorEvent("", "", "", "", "",
                                        e.message, ExceptionParseUtil.getExceptionStackString(e))
                        )
                    }
                }
            }
        })
        val tContents = view.findViewById<View>(R.id.ll_update_content) as LinearLayout
        if (!TextUtils.isEmpty(mContent)) {
            // "Fix A#Fix B" gives two rows; "a##b" gives an empty middle row.
            val splitArr = mContent!!.split("#").toTypedArray()
            for (split_item in splitArr) {
                val textView_item = TextView(context)
                textView_item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                textView_item.text = split_item
                textView_item.setTextColor(getDayNightColor("#333333", "#B3FFFFFF"))
                tContents.addView(textView_item)
            }
        }

        judgeShowMournModel(view)

        return view
    }

    private fun judgeShowMournModel(view: View){

        if (CommonDataManager.getInstance().getOpenMournModel()){
            try {
                val mPaint = Paint()
                val grayColorMatrix = ColorMatrix()
                // Saturation 0 draws the whole dialog in grayscale through the hardware layer's
                // paint; any failure leaves normal colours.
                grayColorMatrix.setSaturation(0F)
                //灰色
                mPaint.colorFilter = ColorMatrixColorFilter(grayColorMatrix)
                view.setLayerType(View.LAYER_TYPE_HARDWARE, mPaint)
            } catch (e : Exception){

            }
        }
    }

    /**
     * When null, the update button only dismisses the dialog.
     */
    var mUpdateClickListener: UpdateClickListener? = null

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setUpdateClickListener(updateClickListener: UpdateClickListener): RemindUpdateDialog {
        mUpdateClickListener = updateClickListener
        return this
    }

    interface UpdateClickListener {
        fun updateClickListener(mApkUrl: String = "", mIsForceUpdate: Int? = 1, mTendInfo: String = "")
    }

    companion object {
        private const val EXTRA_CONTENT = "EXTRA_CONTENT"
        private const val EXTRA_DOWNLOAD_URL = "EXTRA_DOWNLOAD_URL"
        private const val EXTRA_IS_FORCE = "EXTRA_IS_FORCE"
        private const val EXTRA_TEND_INFO = "EXTRA_TEND_INFO"
        /**
         * Java callers get overloads, but isForceUpdate has no default, so they must always pass
         * it.
         */
        @JvmOverloads
        fun newInstance(content: String = "", url: String = "", isForceUpdate: Int, tendInfo: String? = ""): RemindUpdateDialog {
            return RemindUpdateDialog().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_CONTENT, content)
                    putString(EXTRA_DOWNLOAD_URL, url)
                    putInt(EXTRA_IS_FORCE, isForceUpdate)
                    putString(EXTRA_TEND_INFO, tendInfo)
                }
            }
        }
    }
}
