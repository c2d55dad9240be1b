package com.taldaro.chinafundnews.mvvm.bean

import java.io.Serializable

/**
 * 图片扫描响应结果
 */
data class ImageScanResponse(
        val isPass: Boolean,
        val message: String
): Serializable
