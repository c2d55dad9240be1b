/*
 * Mutable account record: every property is a var and none is nullable, so each must be supplied
 * at construction.
 */
package com.taldaro.chinafundnews.entity

data class UserDataByMe(
        var username: String,
        var accountId: String,
        var fullname: String,
        var gender: String,
        var email: String,
        var mobile: String,
        var siteId: String,
        var inviteCode: String,
        var profile: Profile,
        var devices:List<devices>
)
