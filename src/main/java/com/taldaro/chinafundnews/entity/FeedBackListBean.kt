/*
 * Holds one listed feedback item with dates, title and attachments; only content and replyFeedback
 * may be null.
 */
package com.taldaro.chinafundnews.entity

data class FeedBackListBean(
    val crDate: String,
    val modDate: String,
    val tenantId: String,
    val siteId: String,
    val id: String,
    val username: String,
    val questionMobile: String,
    val attachments: List<String>,
    val title: String,
    val timestamp: String,
    val content: String?, //提问内容
    val replyFeedback: String? //回复内容
)
