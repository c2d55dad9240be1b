/*
 * Holds one article queued for speech playback. Equality and hashing use the id alone, so two
 * beans with the same id but different titles or URLs count as equal in sets, maps and list
 * lookups.
 */
package com.taldaro.chinafundnews.speech.entity

import android.text.TextUtils
import com.taldaro.chinafundnews.entity.InfoBean
import java.io.Serializable

data class SpeechBean(
    val id: String,
    val title: String,
    // 正文url
    val plainContentUrl: String,
    val docType: Int?,
    // 频道id
    val chnlId: Int?,
    val docPubTime: String?,
    // 分类
    var classify: MutableList<InfoBean.MetaInfo.Label>?,
    val thumbnails: List<String>?,
    val linkDoc: String?,
    val doc: InfoBean.MetaInfo.Doc?,
    val shareUrl: String?,
    val shareDesc: String?,
    val source: String?
) : Serializable{
    override fun equals(other: Any?): Boolean {
        //不为空才继续判断
        return if (other == null) {
            false
        } else {
            if (other !is SpeechBean) return false
            // TextUtils.equals compares the two id strings by content, so beans from separate
            // fetches match.
            TextUtils.equals(other.id,this.id)
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
