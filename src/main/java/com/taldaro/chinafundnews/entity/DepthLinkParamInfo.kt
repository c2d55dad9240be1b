/*
 * Mutable, serializable set of link parameters, where every property has a default value.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable

data class DepthLinkParamInfo(
    var path: String? = null,
    var docId: String? = null,
    var docType: String? = null,
    var channelId: String? = null,
    var tagId: String? = null,
    var entryType: String = "",
    var fallBackUrl: String = ""
) : Serializable
