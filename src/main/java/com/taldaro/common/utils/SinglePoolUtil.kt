/*
 * Holds one lazily created single-thread executor, so submitted tasks run one at a time in
 * submission order off the caller's thread.
 */
package com.taldaro.common.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 单线程池：任务按提交顺序依次执行
 */
class SinglePoolUtil private constructor() {

    /**
     * The executor is never shut down and lives as long as the instance.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    companion object {
        private val sInstance by lazy { SinglePoolUtil() }

        @JvmStatic
        fun getInstance() = sInstance
    }
}
