package com.taldaro.chinafundnews.entity

import java.io.Serializable

/**
 * Description : 大V列表 bean
 */
data class PersonBean(
    val modDate: String? = null,
    val personalCode: String? = null,
    val name: String? = null,
    val background: String? = null,
    val organization: String? = null,
    val greatWords: String? = null,
    val bigHeadImage: String? = null,
    val smallHeadImage: String? = null,
    val isPublished: Boolean = false,
    val isRecommended: Boolean = false,
    val subscribeCount: Int = 0,
    val commentCount: Int = 0,
    val articleCount: Int = 0,
    val id: String? = null
) : Serializable
