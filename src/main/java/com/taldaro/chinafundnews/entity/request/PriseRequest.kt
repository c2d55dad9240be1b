/*
 * Request data naming a target by id, title and type, which defaults to "article".
 */
package com.taldaro.chinafundnews.entity.request

data class PriseRequest(val targetId: String, val targetTitle: String, val targetType: String = "article")
