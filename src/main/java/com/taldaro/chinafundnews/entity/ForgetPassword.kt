/*
 * Mutable holder for mobile, vcode and newPassword; all three are non-null var properties.
 */
package com.taldaro.chinafundnews.entity

data class ForgetPassword(
    var mobile: String,
    var vcode: String,
    var newPassword: String
)
