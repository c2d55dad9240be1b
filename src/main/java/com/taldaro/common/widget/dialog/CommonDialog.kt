/*
 * A BaseDialog whose layout and view binding come from chained setters, so callers build a dialog
 * without subclassing.
 */
package com.taldaro.common.widget.dialog

import android.app.Dialog
import com.taldaro.common.widget.ViewHolder

class CommonDialog : BaseDialog() {

    private var mListener: ((ViewHolder, Dialog?) -> Unit)? = null

    fun setLayoutId(layoutId: Int): CommonDialog {
        mLayoutId = layoutId
        return this
    }

    fun setOnViewListener(listener: (ViewHolder, Dialog?) -> Unit): CommonDialog {
        this.mListener = listener
        return this
    }

    override fun getLayoutId(): Int {
        return mLayoutId
    }

    override fun convertView(holder: ViewHolder, dialog: Dialog?) {
        // Binding happens only when a listener was set; without one the inflated views stay as the
        // layout defines them.
        mListener?.invoke(holder, dialog)
    }

    companion object {
        fun newInstance(): CommonDialog {
            return CommonDialog()
        }
    }
}
