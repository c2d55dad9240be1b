/*
 * Immutable account record with string timestamps, integer status and type codes, and an optional
 * device list; Serializable throughout.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable

data class VisitorRegisterBean (
    val accountId: String,
    val accountType: Int,
    val anonymous: Boolean,
    val crDate: String,
    val devices: List<Device>?,
    val domain: String,
    val fullname: String,
    val inviteCode: String,
    val modDate: String,
    val registerTime: String,
    val siteId: String,
    val status: Int,
    val tenantId: String,
    val userType: Int,
    val username: String
) : Serializable {

    data class Device(
        val bundleId: String,
        val deviceToken: String,
        val installTime: String,
        val lastUpTime: String
    ) : Serializable
}
