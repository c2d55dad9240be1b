/*
 * Wraps ViewPager touch handling so that an IllegalArgumentException is caught instead of
 * crashing, and dispatch also catches ArrayIndexOutOfBoundsException. The event is then reported
 * as not handled and not intercepted.
 */
package com.taldaro.chinafundnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class ImageViewPager : ViewPager {

    /**
     * The context must be non-null; the !! throws before ViewPager is constructed.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?) : super(context!!)

    override fun onTouchEvent(e: MotionEvent): Boolean {
        try {
            return super.onTouchEvent(e)
        } catch (e1: IllegalArgumentException) {
            e1.printStackTrace()
            return false
        }

    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // Returning false tells the parent the gesture was not consumed.
            false
        } catch (e: ArrayIndexOutOfBoundsException) {
            false
        }

    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        try {
            return super.onInterceptTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return false
        }

    }
}
