/*
 * Draws 27 evenly spaced labels down the view and maps the touch's y position to one of them. A
 * listener hears each change of label during a press, and once more on release or cancel, while
 * the touched label is drawn bold.
 */
package com.taldaro.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.taldaro.common.utils.SizeUtil

/**
 * 字母索引条：A-Z 和 #，按住滑动时回调当前字母及触点坐标，松手回调 onLetterGone
 */
class BubbleLetterIndexBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnLetterChangedListener {
        fun onLetterChanged(letter: String, x: Float, y: Float)

        fun onLetterGone()
    }

    private val letters = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = SizeUtil.sp2px(11f)
        textAlign = Paint.Align.CENTER
        color = Color.parseColor("#666666")
    }
    /**
     * Index of the touched label, or -1 when nothing is pressed.
     */
    private var selected = -1
    private var listener: OnLetterChangedListener? = null

    fun setOnLetterChangedListener(listener: OnLetterChangedListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val itemHeight = height.toFloat() / letters.size
        letters.forEachIndexed { i, letter ->
            paint.isFakeBoldText = i == selected
            // Centres the text in its slot: the slot middle minus half of ascent plus descent
            // gives the baseline.
            val y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(letter, width / 2f, y, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Scales y to a slot and clamps it, e.g. height 540 and y 100 give 100/540*27 = 5, the
        // label F; touches above or below the view hit the first or last label.
        val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Only a change of label notifies and redraws, so moving within one slot stays
                // silent.
                if (index != selected) {
                    selected = index
                    listener?.onLetterChanged(letters[index], event.x, event.y)
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                selected = -1
                listener?.onLetterGone()
                invalidate()
            }
        }
        // Consuming every event keeps the move and up events coming to this view.
        return true
    }
}
