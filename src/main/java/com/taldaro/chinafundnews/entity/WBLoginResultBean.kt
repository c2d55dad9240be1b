/*
 * Immutable result carrying two string tokens and a UserData user object.
 */
package com.taldaro.chinafundnews.entity

data class WBLoginResultBean (
    val access_token: String,
    val token: String,
    val user: UserData
)
