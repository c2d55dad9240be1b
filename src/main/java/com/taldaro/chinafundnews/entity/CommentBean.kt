/*
 * Holds one comment, its publisher and an optional article whose metadata may carry a list title.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable

data class CommentBean(
    val crDate: String,
    val id: String,
    val targetId: String,
    val content: String,
    val publisher: String,
    val publisherFullname: String,
    val article: Article?
) : Serializable {
    /**
     * Serializable like the outer class, so the whole bean with its nested article can be
     * serialized.
     */
    data class Article(
        val metaInfo: MetaInfo?
    ) : Serializable

    data class MetaInfo(
        val listTitle: String?
    ) : Serializable
}
