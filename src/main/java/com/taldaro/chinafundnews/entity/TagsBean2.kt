/*
 * Serializable, immutable record describing one tag; both order fields are nullable and may be
 * absent.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable

data class TagsBean2(
        val id: String,
        val name: String,
        val tagCategoryName: String,
        val labelDocId: String,
        val orderId: Int?,
        val lableOrderId: Int?
): Serializable
