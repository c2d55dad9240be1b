/*
 * Colors a text view by whether its bound document id is in ReadHistoryManager's history, with an
 * optional mark color that overrides both states. bind sets the id and the read flag together, and
 * onAttachedToWindow re-reads the flag. While attached, an observer on the LiveEventBus "LEB_READ"
 * channel re-reads the flag on any event and redraws. The actual color is picked in onDraw, just
 * before the text is painted.
 */
package com.taldaro.chinafundnews.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.room.ReadHistoryManager

class StateTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Set only from ReadHistoryManager; stays false while no id is bound.
     */
    private var isReaded: Boolean = false

    var unreadTextColor: Int = DEFAULT_UNREAD_TEXT_COLOR

    var readedTextColor: Int = DEFAULT_READED_TEXT_COLOR

    /**
     * Zero means no mark; any other value wins over both read and unread colors in onDraw.
     */
    var markTextColor: Int = DEFAULT_MARK_TEXT_COLOR

    private var mDocId: String? = null

    fun bind(docId: String?) {
        mDocId = docId
        // A null or empty id gives false without querying the history, so the !! is reached only
        // with a non-empty id; e.g. bind(null) draws in unreadTextColor.
        isReaded = !TextUtils.isEmpty(docId) && ReadHistoryManager.contains(docId!!)
        invalidate()
    }

    companion object {
        private var DEFAULT_UNREAD_TEXT_COLOR = Color.BLACK
        private val DEFAULT_READED_TEXT_COLOR = Color.parseColor("#888888")
        private const val DEFAULT_MARK_TEXT_COLOR = 0
    }

    init {
        attrs?.let { parseAttribute(context, it) }
    }

    private fun parseAttribute(context: Context, attrs: AttributeSet) {
        // Each color is read by styleable index and falls back to the companion default when the
        // attribute is absent; the array is recycled once all three are read.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.StateTextView)
        unreadTextColor =
            ta.getColor(2, DEFAULT_UNREAD_TEXT_COLOR)
        readedTextColor =
            ta.getColor(1, DEFAULT_READED_TEXT_COLOR)
        markTextColor = ta.getColor(0, DEFAULT_MARK_TEXT_COLOR)
        ta.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        // The color is chosen on every draw, so a change to isReaded or to the public color fields
        // shows after the next invalidate.
        if(markTextColor != DEFAULT_MARK_TEXT_COLOR) {
            setTextColor(markTextColor)
        }else{
            setTextColor(if (isReaded) readedTextColor else unreadTextColor)
        }
        super.onDraw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!TextUtils.isEmpty(mDocId)) {
            isReaded = ReadHistoryManager.contains(mDocId!!)
        }
        observeForever()
    }

    override fun onDetachedFromWindow() {
        // Unregistered before super so the bus stops calling into a detached view.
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
                // The event's value is not used; the history is queried again for this view's own
                // id.
                isReaded = ReadHistoryManager.contains(mDocId!!)
                invalidate()
            }
        }
    }
}
