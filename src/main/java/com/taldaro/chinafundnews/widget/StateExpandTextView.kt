/*
 * Keeps an ExpandTextView's read flag in step with ReadHistoryManager for the document id given to
 * bind. The flag is read from the history on attach. While the view is attached, an observer on
 * the LiveEventBus "LEB_READ" channel re-checks the flag on every event and ignores the payload.
 */
package com.taldaro.chinafundnews.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.room.ReadHistoryManager
import com.taldaro.common.widget.ExpandTextView

class StateExpandTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ExpandTextView(context, attrs, defStyleAttr) {

    private var mDocId: String? = null
    /**
     * Only stores the id; the read flag is refreshed at the next attach or bus event, not here.
     */
    fun bind(docId: String?) {
        mDocId = docId
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!TextUtils.isEmpty(mDocId)) {
            isReaded = ReadHistoryManager.contains(mDocId!!)
        }
        // observeForever has no lifecycle owner, so the removeObserver in onDetachedFromWindow is
        // the only thing that unhooks this view from the bus.
        observeForever()
    }

    override fun onDetachedFromWindow() {
        removeObserver()
        super.onDetachedFromWindow()
    }

    private fun observeForever() {
        LiveEventBus
            .get("LEB_READ", String::class.java)
            .observeForever(mStateObserver)
    }

    private fun removeObserver() {
        LiveEventBus
            .get("LEB_READ", String::class.java)
            .removeObserver(mStateObserver)
    }

    private val mStateObserver: Observer<String> = object : Observer<String> {
        override fun onChanged(t: String?) {
            if (!TextUtils.isEmpty(mDocId)) {
                isReaded = ReadHistoryManager.contains(mDocId!!)
                // An id missing from the history also collapses the text before the redraw.
                if (!isReaded) {
                    setExpand(false)
                }
                invalidate()
            }
        }
    }
}
