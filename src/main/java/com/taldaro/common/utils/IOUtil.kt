/*
 * Copies an input stream into a file, creating missing parent folders, and reports success as a
 * boolean instead of throwing.
 */
package com.taldaro.common.utils

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object IOUtil {

    /**
     * 把输入流写入文件；append 为 true 时追加。成功返回 true
     */
    fun writeFileFromInputStream(filePath: String, input: InputStream, append: Boolean): Boolean {
        return try {
            val file = File(filePath)
            file.parentFile?.mkdirs()
            // Both streams are closed when the copy ends, so the caller's input stream is closed
            // even when opening or writing the file fails.
            input.use { ins -> FileOutputStream(file, append).use { ins.copyTo(it) } }
            true
        } catch (e: Exception) {
            LogUtil.e("IOUtil", e)
            false
        }
    }
}
