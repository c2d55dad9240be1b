/*
 * Wraps android.util.Log at four levels. Messages may be any object, including null, which is
 * printed as "null". Errors that are Throwables keep their stack trace. Long messages are split
 * into fixed-size pieces.
 */
package com.taldaro.common.utils

import android.util.Log

/**
 * 日志工具
 */
object LogUtil {

    /**
     * Number of characters per logcat entry in logLongTag.
     */
    private const val MAX_LENGTH = 3000

    fun i(tag: String, msg: Any?) {
        Log.i(tag, msg.toString())
    }

    fun d(tag: String, msg: Any?) {
        Log.d(tag, msg.toString())
    }

    fun w(tag: String, msg: Any?) {
        Log.w(tag, msg.toString())
    }

    fun e(tag: String, msg: Any?) {
        // A Throwable is logged with its message and full stack trace; any other value is logged
        // through toString.
        if (msg is Throwable) Log.e(tag, msg.message, msg) else Log.e(tag, msg.toString())
    }

    /**
     * 分段打印长日志（logcat 单条长度有限）
     */
    fun logLongTag(tag: String, msg: String) {
        var start = 0
        while (start < msg.length) {
            // A 7000-character message is written as three entries: characters 0–3000, 3000–6000
            // and 6000–7000. An empty message writes nothing.
            val end = minOf(start + MAX_LENGTH, msg.length)
            Log.i(tag, msg.substring(start, end))
            start = end
        }
    }
}
