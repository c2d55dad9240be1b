/*
 * ViewPager whose swipe paging can be switched off through setScrollable, and whose item changes
 * jump without animation. When scrolling is off, touches are not intercepted from children, and
 * onTouchEvent reports them consumed without paging.
 */
package com.taldaro.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * 自定义ViewPager，可设置是否允许滑动
 */
class CustomViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    private var isScrollable = true
    fun setScrollable(isScrollable: Boolean) {
        this.isScrollable = isScrollable
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            // Exceptions from the base interception are swallowed, and false is returned so
            // children keep the event.
            return if (isScrollable()) super.onInterceptTouchEvent(ev) else false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Returning true while disabled consumes the gesture, so no paging occurs.
        return if (isScrollable()) super.onTouchEvent(ev) else true
    }

    //实现不用平滑滚动效果
    override fun setCurrentItem(item: Int) {
        // Passing false turns off smooth scrolling, so every single-argument call jumps straight
        // to the item.
        super.setCurrentItem(item, false)
    }

    override fun addOnPageChangeListener(listener: OnPageChangeListener) {
        super.addOnPageChangeListener(listener)
    }

    fun isScrollable(): Boolean {
        return isScrollable
    }

}
