package com.zensanex.datacollect.util

import java.io.PrintWriter
import java.io.StringWriter

object ExceptionParseUtil {
    /**
     * 异常堆栈转字符串，用于系统日志的错误栈(stack)
     */
    fun getExceptionStackString(e: Throwable): String {
        val writer = StringWriter()
        PrintWriter(writer).use { e.printStackTrace(it) }
        return writer.toString()
    }
}
