/*
 * Plain record, not marked Serializable; privilege is typed as List<Any>, so its elements carry no
 * checked type.
 */
package com.taldaro.chinafundnews.entity

data class User(
        val city: String,
        val country: String,
        val headimgurl: String,
        val language: String,
        val nickname: String,
        val openid: String,
        val privilege: List<Any>,
        val province: String,
        val sex: Int,
        val unionid: String
)
