/*
 * Holds the login response: a token and the user's nickname and avatar URL.
 */
package com.taldaro.chinafundnews.entity

/**
 * 微信登录结果（auth/wx）
 */
data class WXLoginResultBean(
    val token: String,
    val user: User
) {
    data class User(
        val nickname: String,
        val headimgurl: String
    )
}
