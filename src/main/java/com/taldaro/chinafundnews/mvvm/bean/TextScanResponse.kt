package com.taldaro.chinafundnews.mvvm.bean

import java.io.Serializable

/**
 * 文字扫描响应结果
 */
data class TextScanResponse(
        val isPass: Boolean,
        val message: String
): Serializable
