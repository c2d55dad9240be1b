/*
 * Base for fragment dialogs: subclasses supply a layout id and bind views in convertView, which
 * runs once the layout is inflated. The setters record window options and return this for
 * chaining. onStart applies those options to the dialog window, so they must be set before the
 * dialog starts to take effect for that showing. The defaults are wrap-content size, centred, 0.5
 * dim and cancel on outside touch.
 */
package com.taldaro.common.widget.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.taldaro.common.widget.ViewHolder

/**
 * 弹窗基类：子类给出布局并在 convertView 里绑定视图
 */
abstract class BaseDialog : DialogFragment() {

    @LayoutRes
    protected var mLayoutId: Int = 0

    private var mWidth = ViewGroup.LayoutParams.WRAP_CONTENT
    private var mHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    private var mDimAmount = 0.5f
    private var mGravity = Gravity.CENTER
    private var mOutsideCancelable = true
    @StyleRes
    private var mAnimStyle = 0

    abstract fun getLayoutId(): Int

    abstract fun convertView(holder: ViewHolder, dialog: Dialog?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        // Binding happens before the view is returned, so bound views are ready when the fragment
        // attaches it.
        convertView(ViewHolder(view), dialog)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The dialog can be null when the fragment isn't shown as a dialog, and then every window
        // step is skipped.
        dialog?.setCanceledOnTouchOutside(mOutsideCancelable)
        dialog?.window?.apply {
            // A transparent window background leaves only the layout's own background visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            params.width = mWidth
            params.height = mHeight
            params.dimAmount = mDimAmount
            params.gravity = mGravity
            // A value of 0 keeps the theme's window animation.
            if (mAnimStyle != 0) params.windowAnimations = mAnimStyle
            attributes = params
        }
    }

    fun setViewParams(width: Int, height: Int): BaseDialog {
        mWidth = width
        mHeight = height
        return this
    }

    fun setDimAmount(dimAmount: Float): BaseDialog {
        mDimAmount = dimAmount
        return this
    }

    fun setOutsideCancelable(cancelable: Boolean): BaseDialog {
        mOutsideCancelable = cancelable
        return this
    }

    fun setAnimationStyle(@StyleRes animStyle: Int): BaseDialog {
        mAnimStyle = animStyle
        return this
    }

    fun show(manager: FragmentManager): BaseDialog {
        // Uses the subclass's simple name as the fragment tag.
        show(manager, javaClass.simpleName)
        return this
    }

    /**
     * 底部弹出，宽度铺满
     */
    fun showAtBottom(manager: FragmentManager): BaseDialog {
        // Overrides gravity and width for this showing and any later showing of the same instance.
        mGravity = Gravity.BOTTOM
        mWidth = ViewGroup.LayoutParams.MATCH_PARENT
        return show(manager)
    }
}
