package com.taldaro.chinafundnews.entity

/**
 * QQ登录结果中的用户信息
 */
data class Users(
    val nickname: String,
    val figureurl_qq: String,
    val gender: String
)
