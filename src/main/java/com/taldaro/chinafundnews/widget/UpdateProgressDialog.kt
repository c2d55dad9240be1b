/*
 * Shows a full-screen dialog fragment with a progress bar and a percent label for a new-version
 * download. onCreateView turns off the window animation and inflates the layout with the window's
 * content view as parent without attaching it. It also keeps the bar and label, and gives the
 * window a transparent background with a 0.3 dim. setProgress updates both views, and mourning
 * mode can draw the whole view in grayscale.
 */
package com.taldaro.chinafundnews.widget

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment

import com.taldaro.chinafundnews.R
import com.taldaro.common.user.CommonDataManager

class UpdateProgressDialog : AppCompatDialogFragment() {

    private var progressBar: ProgressBar? = null
    private var tvProgress: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Needs the fragment's dialog and window to exist when the view is created.
        val window = dialog!!.window!!
        window.apply {
            setWindowAnimations(0) // 去除系统动画
        }
        val windowContentView: ViewGroup = window.findViewById(android.R.id.content)
        // The content view only supplies layout params; the fragment attaches the returned view
        // itself.
        val rootView = inflater.inflate(R.layout.dialog_update_progress, windowContentView, false)

        progressBar = rootView.findViewById(R.id.progress_bar)
        tvProgress = rootView.findViewById(R.id.tv_progress)
        // 设置背景透明
        window.apply {
            setBackgroundDrawable(ColorDrawable(0)) // 设置透明背景
            setDimAmount(0.3F)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT)
        }
        judgeShowMournModel(rootView)
        return rootView
    }

    /**
     * Before onCreateView both views are null and the call does nothing; setProgress(42) sets the
     * bar to 42 and the label to "下载新版本 42%".
     */
    fun setProgress(progress: Int){
        progressBar?.progress = progress
        tvProgress?.text = "下载新版本 $progress%"
    }

    /**
     * 判断显示哀悼模式
     */
    fun judgeShowMournModel(view: View){
        // Saturation 0 removes all color, and a hardware layer painted with that filter grays out
        // the whole view tree; if this throws, the exception is swallowed and the view stays in
        // color.
        if(CommonDataManager.getInstance().openMournModel){
            try {
                val paint = Paint()
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                val f = ColorMatrixColorFilter(cm)
                paint.colorFilter = f
                view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
            }catch (e:Exception){
            }
        }
    }
}
