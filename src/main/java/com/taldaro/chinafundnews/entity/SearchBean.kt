/*
 * Holds search results as a nullable mutable list of Serializable document entries.
 */
package com.taldaro.chinafundnews.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SearchBean(
    val data: MutableList<Data>?
) : Serializable {
    /**
     * Gson fills metaDataId from the JSON key MetaDataId.
     */
    data class Data(
        @SerializedName("MetaDataId") val metaDataId: String?,
        val abstract: String?,
        val chnlid: String?,
        val chnlname: String?,
        val coverPic: String?,
        val docId: String?,
        val docPubTime: Long?,
        val docType: String?,
        val listTitle: String?,
        val isSpecialDoc:String?
    ) : Serializable {
        /**
         * True only when isSpecialDoc equals "1"; null or any other string gives false.
         */
        val isSpecial: Boolean
            get() = isSpecialDoc == "1"
    }
}
