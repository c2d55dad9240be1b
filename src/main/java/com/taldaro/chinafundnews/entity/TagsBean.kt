/*
 * Models one tag record that Gson parses from JSON, along with its nested props and metadata; each
 * class is Serializable so a whole tag can be serialized as one object.
 */
package com.taldaro.chinafundnews.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TagsBean(
        val crDate:String?,
        val modDate:String?,
        val siteId:String?,
        val id:String?,
        val name:String?,
        val description:String?,
        val catetoryId:String?,
        val priority:Int?,
        val subscribeCount:Int?,
        val props:Props?,
        val isRecommend:Int?,
        val tagCategoryName:String?,
        val title:String?,
        val timestamp:String?,
        val metaInfo:MetaInfo?

):Serializable{
    /**
     * Must stay Serializable, or serializing a TagsBean that holds a Props throws
     * NotSerializableException.
     */
    data class Props(
            val crTime: String?,
            val docStatus: String?,
            val crUser: String?,
            val tenantId: String?,
            //显示相关
            val avatar: String?,
            val avatar2: String?
    ) :Serializable

    /**
     * SerializedName maps the capitalized JSON keys ExclusiveType and IsTop; unlike the other
     * fields, those two are non-null Int, and shareUrl is the only var, so it can be set after
     * parsing.
     */
    data class MetaInfo(
            val id: Int?,
            val labelsName: String?,
            val labelsDesc: String?,
            val sysOrder: Int?,
            val labelTypeId: Int?,
            val isRecommend: Int?,
            val labelsHead: String?,
            @SerializedName("ExclusiveType") val exclusiveType: Int,
            @SerializedName("IsTop") val isTop: Int,
            val crUser: String?,
            val crTime: String?,
            val tenantId: Int?,
            val docStatus: Int?,
            val labelDocId: String?,
            var shareUrl:String?
    ) :Serializable


}
