/*
 * Calls onLoadMore when a RecyclerView comes to rest at its bottom after an upward finger drag. A
 * touch listener records the drag direction in the two fields, and the scroll state callback reads
 * them once scrolling stops.
 */
package com.taldaro.chinafundnews.utils

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 *   description：刷新监听
 */
abstract class LoadMoreListener : RecyclerView.OnScrollListener() {
    private var mLastY = 0f// 滑动时保存上一次的Y
    private var isSlideUpward = false// 是否正在向上滑动

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // The listener is installed from the scroll callback and replaced on each state change.
        // Returning false leaves touch handling to the RecyclerView.
        recyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                val eventY = event?.y ?: 0f
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> mLastY = eventY
                    // Upward means the finger moved more than 1 px toward the top since the
                    // previous event, because mLastY is updated after every event.
                    MotionEvent.ACTION_MOVE -> isSlideUpward = mLastY - eventY > 1
                }
                mLastY = eventY
                return false
            }
        })

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //没有1是向上滑动，有1是向下滑动
            if (!recyclerView.canScrollVertically(1)) {
                //说明拉到底了
                if (isSlideUpward) {
                    onLoadMore()
                }
            }
        }
    }

    abstract fun onLoadMore()
}
