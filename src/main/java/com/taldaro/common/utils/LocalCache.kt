/*
 * Writes byte arrays to files and clears a PDF folder down to its newest file through one lazily
 * created instance. The companion object handles the app cache: it sums the sizes of the internal
 * and external cache folders into a readable string, empties them, and reports the free space on
 * external storage in whole megabytes. Cache folders come from the application instance for the
 * size and from the caller's context for clearing.
 */
package com.taldaro.common.utils

import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.taldaro.common.base.BaseApplication
import java.io.File
import java.text.DecimalFormat

/**
 * 本地文件缓存
 */
class LocalCache private constructor() {

    /**
     * 把数据写到 dir/fileName，返回文件路径
     */
    fun saveFileToExtraDir(bytes: ByteArray, dir: String, fileName: String): String {
        val folder = File(dir)
        // Missing folders, including parents, are created first; an existing file with the same
        // name is overwritten.
        if (!folder.exists()) folder.mkdirs()
        val file = File(folder, fileName)
        file.writeBytes(bytes)
        return file.absolutePath
    }

    /**
     * 清理 pdf 缓存目录，只保留最新的一个文件
     */
    fun removePdfFileCache(dir: String) {
        // A missing or unreadable folder gives null here and the method returns without deleting
        // anything; subfolders are never touched.
        val files = File(dir).listFiles()?.filter { it.isFile }?.sortedByDescending { it.lastModified() } ?: return
        // After sorting newest first, everything but the first file is deleted, so a folder with
        // zero or one file stays as it is.
        files.drop(1).forEach { it.delete() }
    }

    companion object {
        @Suppress("DEPRECATION")
        val SDPATH: String = Environment.getExternalStorageDirectory().absolutePath

        val PDF_CACHE_DIR = "$SDPATH/stcn/pdfCache/"

        private val sInstance by lazy { LocalCache() }

        fun getInstance() = sInstance

        /**
         * The external cache folder can be null when shared storage is unavailable; it is dropped,
         * so only the internal cache is counted or cleared.
         */
        private fun cacheDirs(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)

        /**
         * Folders are summed recursively over their contents, and an unreadable folder counts as 0
         * bytes.
         */
        private fun sizeOf(file: File): Long =
            if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0 else file.length()

        /**
         * 缓存大小，如 "1.25MB"；没有缓存返回 "0"
         */
        fun getCacheSize(): String {
            val size = cacheDirs(BaseApplication.instance).sumOf { sizeOf(it) }
            // An empty cache gives "0" with no unit, unlike the other results.
            if (size <= 0) return "0"
            val format = DecimalFormat("0.00")
            return when {
                // Each step divides by 1024: 512 bytes gives "512B", and 1,310,720 bytes is below
                // 1024³, so it gives 1310720 / 1024 / 1024 = "1.25MB".
                size < 1024 -> "${size}B"
                size < 1024 * 1024 -> format.format(size / 1024.0) + "KB"
                size < 1024 * 1024 * 1024 -> format.format(size / 1024.0 / 1024) + "MB"
                else -> format.format(size / 1024.0 / 1024 / 1024) + "GB"
            }
        }

        /**
         * 清除缓存目录下的内容
         */
        fun clearCache(context: Context) {
            // Only the contents are deleted recursively; the cache folders themselves remain.
            cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
        }

        /**
         * 存储剩余空间（MB）
         */
        fun SdCardFreeSpace(): Long {
            val stat = StatFs(SDPATH)
            // Integer division floors the result: 1000 free blocks of 4096 bytes are 4,096,000
            // bytes, 4000 KB, and 3 MB.
            return stat.availableBlocksLong * stat.blockSizeLong / 1024 / 1024
        }
    }
}
