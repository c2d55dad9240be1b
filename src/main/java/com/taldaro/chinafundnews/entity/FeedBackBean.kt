/*
 * Holds one feedback entry: its content, sender username and mobile, and site and tenant
 * identifiers.
 */
package com.taldaro.chinafundnews.entity

data class FeedBackBean(
    val content: String,
    val id: String,
    val mobile: String,
    val siteId: String,
    val tenantId: String,
    val timestamp: String,
    val username: String
)
