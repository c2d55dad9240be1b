package com.taldaro.chinafundnews.entity

/**
 * 微信授权token（auth/wx/access-token）。exists 为 true 时账号已存在，可直接登录。
 */
data class WXAccessTokenBean(
    var access_token: String = "",
    var expires_in: Long = 0,
    var refresh_token: String = "",
    var openid: String = "",
    var scope: String = "",
    var unionid: String = "",
    var siteId: String = "",
    var exists: Boolean = false
)
