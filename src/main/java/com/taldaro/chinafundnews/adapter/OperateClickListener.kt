package com.taldaro.chinafundnews.adapter

import android.view.View
import android.widget.TextView

/** Forwards a click to the operate text view. */
internal class OperateClickListener(private val operateTv: TextView) : View.OnClickListener {
    override fun onClick(v: View) {
        // Runs the text view's own click handling, so both views behave the same.
        operateTv.performClick()
    }
}
