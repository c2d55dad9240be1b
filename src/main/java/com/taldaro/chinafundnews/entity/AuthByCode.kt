/*
 * Pairs a mobile number with a vcode string; both fields are mutable.
 */
package com.taldaro.chinafundnews.entity

data class AuthByCode(
    var mobile: String,
    var vcode: String
)
