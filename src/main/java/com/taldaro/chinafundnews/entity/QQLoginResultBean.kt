/*
 * Groups two token strings with a Users value, all read-only.
 */
package com.taldaro.chinafundnews.entity

data class QQLoginResultBean(
    val access_token: String,
    val token: String,
    val user: Users
)
