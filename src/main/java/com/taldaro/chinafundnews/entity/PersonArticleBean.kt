/*
 * Holds one list item as a data class whose fields are all nullable, with its article in a nested
 * type; both types implement Serializable, so the whole item can go through Java serialization.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable

/**
 * Description : 大V资讯列表 bean(item)
 */
data class PersonArticleBean(
        val article: Article?,
        val crDate: String?,
        val docId: String?,
        val id: String?,
        val modDate: String?,
        val personalCode: String?,
        val siteId: String?,
        val timestamp: String?,
        val title: String?
) : Serializable {
    /**
     * This type must stay Serializable, since serializing the outer item would otherwise throw
     * NotSerializableException. Content is the only mutable field.
     */
    data class Article(
        val chnlId: String?,
        val docType: Int = 0,
        val listTitle: String?,
        val operTime: String?,
        val digest: String?,
        val docPubTime: String?,
        var content: String?,
        val title: String?,
        val timestamp: String,
        val shareUrl: String? = null,
        val thumbnails: List<String>?
    ) : Serializable
}
