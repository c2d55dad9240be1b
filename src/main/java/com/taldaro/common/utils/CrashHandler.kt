package com.taldaro.common.utils

import android.content.Context

/**
 * 崩溃日志捕获：记录未捕获异常后交给系统默认处理
 */
class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {

    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    fun init(context: Context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        LogUtil.e("CrashHandler", e)
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        private val sInstance by lazy { CrashHandler() }

        @JvmStatic
        fun getInstance() = sInstance
    }
}
