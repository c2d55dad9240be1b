/*
 * Gives Java callers the IO-to-main-thread Observable transformer from SchedulerUtil.
 */
package com.taldaro.common.utils

import com.taldaro.common.http.SchedulerUtil
import io.reactivex.ObservableTransformer

/**
 * Java 调用的线程切换（同 SchedulerUtil.ioToMain）
 */
object RxHelper {

    @JvmStatic
    fun <T> io_main(): ObservableTransformer<T, T> = SchedulerUtil.ioToMain()
}
