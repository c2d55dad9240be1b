package com.taldaro.chinafundnews.entity

/**
 * 微博登录结果中的用户信息
 */
data class UserData(
    val name: String,
    val profile_image_url: String,
    val gender: String
)
