/*
 * Holds one user action on a target as a Serializable data record. Every field defaults to null
 * except targetId, which each construction must supply.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable

data class OperationBean(

    var crDate: String? = null,
    var siteId: String? = null,
    var id: String? = null,
    var targetType: String? = null,
    var targetId: String,
    var username: String? = null,
    var actionType: String? = null,
    var targetTitle: String? = null,
    var title: String? = null,
    var extra: Extra? = null

) : Serializable {
    /**
     * Extra also implements Serializable, because Java serialization of an OperationBean with a
     * non-null extra fails otherwise.
     */
    data class Extra(
        var byliner: String? = null,
        var chnlId: String? = null,
        var chnlName: String? = null,
        var coverPic: String? = null,
        var docId: String? = null,
        var docPubTime: String? = null,
        var docType: String? = null,
        var listTitle: String? = null,
        var smallHeadImage: String? = null,
        var avatar: String? = null
    ) : Serializable
}
