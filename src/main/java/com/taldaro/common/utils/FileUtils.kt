/*
 * True only for a non-empty path that names an existing regular file, not a directory.
 */
package com.taldaro.common.utils

import java.io.File

object FileUtils {

    fun isFileExist(path: String?): Boolean = !path.isNullOrEmpty() && File(path).isFile
}
