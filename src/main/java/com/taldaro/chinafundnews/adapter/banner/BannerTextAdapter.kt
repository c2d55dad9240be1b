/*
 * Shows plain strings as single-line text pages in a banner. onCreateHolder styles one TextView
 * per page in code, and onBindView only swaps its text, so all styling is fixed when the holder is
 * created.
 */
package com.taldaro.chinafundnews.adapter.banner

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldaro.common.utils.SizeUtil
import com.youth.banner.adapter.BannerAdapter

/**
 * Example of using text inside RecyclerView.
 * This Adapter show how to use text.
 *
 */
class BannerTextAdapter(textList: MutableList<String>) :
    BannerAdapter<String, BannerTextAdapter.ViewHolder?>(textList) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(parent.context)
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        textView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        textView.gravity = Gravity.CENTER_VERTICAL
        // Padding is converted from 16dp left and 9dp right to pixels; top and bottom stay 0, with
        // CENTER_VERTICAL gravity placing the line.
        textView.setPadding(SizeUtil.dp2px(16f).toInt(), 0, SizeUtil.dp2px(9f).toInt(), 0)
        // Long strings stay on one line and end with an ellipsis.
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.textSize = 14f
        textView.setTextColor(Color.BLACK)
        return ViewHolder(textView)
    }

    /**
     * A null string is shown as empty text.
     */
    override fun onBindView(holder: ViewHolder?, data: String?, position: Int, size: Int) {
        //设置文字
        holder!!.textView.text = data ?: ""
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView = view as TextView
    }

}
