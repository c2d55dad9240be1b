/*
 * Immutable record of a question, its reply and attachments; only questionContent and
 * replyQuestion may be null.
 */
package com.taldaro.chinafundnews.entity

data class QuestionBean(
		val crDate: String,
		val modDate: String,
		val tenantId: String,
		val siteId: String,
		val id: String,
		val username: String,
		val questionMobile: String,
		val questionContent: String?,
		val replyQuestion: String?,
		val attachments: List<String>,
		val title: String,
		val timestamp:String
)
