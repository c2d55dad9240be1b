package com.taldaro.common.utils

import java.util.concurrent.atomic.AtomicInteger

/**
 * <p>
 *      处理连续按钮的辅助类
 *
 */
object CheckFastClickUtil {

    /**
     * Shared by isFastClick and setOnMultiClickListener, so a call to one shifts the timing seen
     * by the other.
     */
    private var mLastClickTime: Long = 0

    /**
     * 连续点击次数
     */
    private val mClickCount = AtomicInteger(0)

    /**
     * 限制点击
     * @param interval Long 间隔时间 : 单位毫秒
     * @return Boolean 是否需要过滤此次点击 true 过滤  false 不过滤
     */
    fun isFastClick(interval: Long = 600): Boolean {
        // Only accepted clicks move mLastClickTime, so clicks keep being filtered until interval
        // has passed since the last accepted one.
        var flag = true
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - mLastClickTime > interval) {
            mLastClickTime = currentClickTime
            flag = false
        }
        return flag
    }


    /**
     * 多次点击事件
     * @param interval Long
     * @param listener Function1<Int, Unit> 参数为连续点击次数
     */
    fun setOnMultiClickListener(interval: Long = 400, listener: (clickCount: Int) -> Unit) {
        val currentClickTime = System.currentTimeMillis()
        // The count grows while each call comes within interval of the previous one, and restarts
        // at 1 otherwise; every call moves mLastClickTime.
        if (currentClickTime - mLastClickTime <= interval) {
            mClickCount.incrementAndGet()
            listener.invoke(mClickCount.get())
        }
        else {
            mClickCount.set(1)
            listener.invoke(mClickCount.get())
        }
        mLastClickTime = currentClickTime
    }

}
