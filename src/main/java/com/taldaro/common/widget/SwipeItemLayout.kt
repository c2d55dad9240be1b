/*
 * Lays out the first child at full width and the remaining children in a row beyond its right
 * edge, then scrolls the whole layout sideways to reveal them. open, close, dragBy and settle all
 * work on scrollX, kept between 0 and the menus' total width. The nested listener, added to a
 * RecyclerView, detects horizontal drags over an item and feeds the finger's movement to that
 * item. It settles the item on release and closes an open item when a new touch starts elsewhere.
 */
package com.taldaro.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 列表项侧滑菜单：第一个子 View 为内容（铺满），其余子 View 为右侧菜单，左滑露出
 */
class SwipeItemLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Sum of the measured menu widths, so it is only valid after a measure pass.
     */
    private val menuWidth: Int
        get() = (1 until childCount).sumOf { getChildAt(it).measuredWidth }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val content = getChildAt(0)
        // Measured first to learn the height the menus must match.
        measureChild(content, widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = content.measuredHeight
        for (i in 1 until childCount) {
            // Menus take their natural width and the content's height.
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        }
        // The content then fills this layout's width exactly, so the menus start just off screen.
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Each child starts where the previous one ended: with content of 360 px and menus of
            // 80 and 100, the menus sit at 360 and 440.
            child.layout(left, 0, left + child.measuredWidth, child.measuredHeight)
            left += child.measuredWidth
        }
    }

    fun open() = scrollTo(menuWidth, 0)

    fun close() = scrollTo(0, 0)

    internal fun isOpen() = scrollX > 0

    /**
     * A finger moving left gives a negative dx and a larger scroll, e.g. scrollX 50 with dx -30
     * gives 80, clamped to 0..menuWidth.
     */
    internal fun dragBy(dx: Int) = scrollTo((scrollX - dx).coerceIn(0, menuWidth), 0)

    /**
     * Snaps to whichever end is nearer; past half the menu width, the item opens.
     */
    internal fun settle() = if (scrollX > menuWidth / 2) open() else close()

    /**
     * RecyclerView 触摸监听：横向拖动时滑动触点下的 SwipeItemLayout，同一时间只展开一个
     */
    open class OnSwipeItemTouchListener(context: Context) : RecyclerView.OnItemTouchListener {

        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        private var target: SwipeItemLayout? = null
        // The one item left open, closed when a touch lands elsewhere.
        private var opened: SwipeItemLayout? = null
        private var downX = 0f
        private var downY = 0f
        private var lastX = 0f
        private var dragging = false

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x; downY = e.y; lastX = e.x; dragging = false
                    target = findSwipeLayout(rv.findChildViewUnder(e.x, e.y))
                    // This is also true when the touch hits nothing; the whole gesture is then
                    // taken just to close the open item.
                    if (opened != null && opened != target) {
                        opened?.close()
                        opened = null
                        return true
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // Intercepts only once the drag passes the touch slop and is more horizontal
                    // than vertical, so vertical list scrolling still works.
                    if (target != null && abs(e.x - downX) > touchSlop && abs(e.x - downX) > abs(e.y - downY)) {
                        dragging = true
                        // Stops the RecyclerView's parent from taking over the drag.
                        rv.parent?.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                }
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            // There is nothing to move without a target found at the down event.
            val layout = target ?: return
            when (e.actionMasked) {
                // Moves by the change since the last event seen.
                MotionEvent.ACTION_MOVE -> if (dragging) layout.dragBy((e.x - lastX).toInt())
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    layout.settle()
                    // Remembers the item if it settled open, so the next touch elsewhere closes
                    // it.
                    opened = if (layout.isOpen()) layout else null
                    dragging = false
                }
            }
            lastX = e.x
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

        // Only item roots that are SwipeItemLayouts qualify, since findChildViewUnder returns
        // direct children.
        private fun findSwipeLayout(view: View?): SwipeItemLayout? = view as? SwipeItemLayout
    }
}
