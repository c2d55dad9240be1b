package com.zensanex.datacollect.util

import android.util.Log

/**
 * 数据采集 SDK 日志
 */
object LogUtils {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
