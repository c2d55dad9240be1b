/*
 * Looks up child views of one root by id and caches them, with chainable setters that do nothing
 * when the id isn't found.
 */
package com.taldaro.common.widget

import android.util.SparseArray
import android.view.View
import android.widget.ImageView

/**
 * 弹窗布局的 View 持有者
 */
class ViewHolder(val convertView: View) {

    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(viewId: Int): T? {
        var view = views.get(viewId)
        if (view == null) {
            view = convertView.findViewById(viewId)
            // A null result is stored too, but the next get returns null again, so missing ids are
            // searched on each call.
            views.put(viewId, view)
        }
        // The cast is unchecked, so asking for the wrong type fails only when the caller uses the
        // view.
        return view as T?
    }

    fun setOnClickListener(viewId: Int, listener: () -> Unit): ViewHolder {
        getView<View>(viewId)?.setOnClickListener { listener() }
        return this
    }

    fun setImageResource(viewId: Int, resId: Int): ViewHolder {
        getView<ImageView>(viewId)?.setImageResource(resId)
        return this
    }
}
