package com.taldaro.chinafundnews.mvvm.base

import java.io.Serializable

/**
 * http请求响应结果基类
 */
data class BaseResponse<T>(
    val success: Boolean,
    val code: Int,
    val msg: String,
    val data: T
) : Serializable
