/*
 * Mutable account record holding mobile, password, numeric type and status codes, and its Device
 * list.
 */
package com.taldaro.chinafundnews.entity

data class RegisterUser(
        var siteId: String,
        var fullname: String,
        var accountId: String,
        var userType: Int,
        var accountType: Int, //账户类型
        var mobile: String,
        var password: String,
        var status: Int,
        var devices: List<Device>
)
