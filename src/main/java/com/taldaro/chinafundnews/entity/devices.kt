package com.taldaro.chinafundnews.entity

/**
 * 用户已注册的设备（uc/api/inetusers/me 的 devices）
 */
data class devices(
    var deviceToken: String,
    var bundleId: String
)
