/*
 * Pairs a mobile number with a password; mutable and not Serializable.
 */
package com.taldaro.chinafundnews.entity

data class AuthMobile(
    var mobile: String,
    var password: String
)
