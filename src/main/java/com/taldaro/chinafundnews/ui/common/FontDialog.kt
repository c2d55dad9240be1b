/*
 * A bottom-anchored dialog lets the user pick a text size level on a FontSettingView. Touching a
 * level turns it into a percentage, stores it in UserDataManager.instance.fontSize and passes it
 * to the optional OnFontChangeListener. When the view is built, the stored percentage is turned
 * back into a level to preset the control. onStart then spans the window across the screen's
 * bottom edge. Callers build the dialog with newInstance, chain the listener setter, then call
 * show.
 */
package com.taldaro.chinafundnews.ui.common

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.common.user.CommonDataManager
import com.taldaro.common.widget.FontSettingView
import com.taldaro.common.widget.dialog.ActivityDialogFragment

class FontDialog : ActivityDialogFragment() {

    private var mContext: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PopupDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialogView = inflater.inflate(R.layout.dialog_font_setting, container, false)
        initView(dialogView)
        return dialogView
    }

    override fun onStart() {
        super.onStart()
        initParams()
    }

    fun show(manager: FragmentManager) {
        // Uses the class name as the fragment tag.
        super.show(manager, FontDialog::class.java.name)
    }

    private fun initView(view: View) {
        // Without an attached activity, the view is returned with no listeners and no preset
        // level.
        activity ?: return

        // cancel btn
        view.findViewById<TextView>(R.id.cancel_button)
                .setOnClickListener { dismiss() }

        // font set view
        val fvFontSetView = view.findViewById<FontSettingView>(com.taldaro.fundnews.R.id.fvFontSetView)

        fvFontSetView.apply {
            // Touch levels map to percent sizes: level 2 stores 120, levels 3 and 4 both store
            // 140, and any unlisted level stores 110; the stored value then goes to the listener,
            // if one is set.
            this.setResponseOnTouch { level ->
                UserDataManager.instance.fontSize = when (level) {
                    0 -> 100 // original
                    1 -> 110 // scale 1.1
                    2 -> 120 // scale 1.2
                    3 -> 140 // scale 1.4
                    4 -> 140 // scale 1.4
                    else -> 110 // scale 1.1
                }
                onFontChangeListener?.onFontChange(UserDataManager.instance.fontSize)
            }
            // 0 100 / 1 110 / 2 120 / 3 140
            this.setLevel(when (UserDataManager.instance.fontSize) {
                // Presets the control from the stored size, so reopening after choosing 120 shows
                // level 2, while a size with no entry, such as 130, shows level 1.
                100 -> 0
                110 -> 1
                120 -> 2
                140, 160 -> 3
                else -> 1
            })
        }
        //mourn
        judgeShowMournModel(view)
    }

    /**
     * set dialog initial params
     */
    private fun initParams() {
        // Window attributes are applied in onStart, when the dialog already exists; dialog!!
        // throws if it is null.
        val dialogWindow = dialog!!.window
        dialogWindow?.let {
            val lp = dialogWindow.attributes
            lp.gravity = Gravity.BOTTOM

            // Width equals the screen's pixel width, so the panel spans the bottom edge.
            lp.width = it.context.resources.displayMetrics.widthPixels
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT

            dialogWindow.attributes = lp
        }
        isCancelable = true
    }

    /**
     * listeners
     */
    private var onFontChangeListener: OnFontChangeListener? = null

    /**
     * Returns this so the setter can be chained after newInstance and before show.
     */
    fun setOnFontChangeListener(onFontChangeListener: OnFontChangeListener): FontDialog {
        this.onFontChangeListener = onFontChangeListener
        return this
    }

    /**
     * callbacks
     */
    interface OnFontChangeListener {
        fun onFontChange(fontSize: Int)
    }

    fun judgeShowMournModel(view: View) {
        if (CommonDataManager.instance.openMournModel) {
            try {
                val paint = Paint()
                val cm = ColorMatrix()
                // Saturation 0 strips all color, so the whole dialog view is drawn in grayscale on
                // a hardware layer; any exception leaves it in color.
                cm.setSaturation(0f)
                paint.colorFilter = ColorMatrixColorFilter(cm)
                view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
            } catch (e: Exception) {
            }
        }
    }
    companion object {
        fun newInstance(): FontDialog {
            val result = FontDialog()
            return result
        }
    }
}
