/*
 * Carries an article's text, title and pictures for voice playback, with value equality over all
 * four fields.
 */
package com.taldaro.chinafundnews.speech.entity

import java.io.Serializable

data class VoiceBean(
    val content: String?,
    val contentPic: List<String>?,
    val docTitle: String?,
    val pic: String?
):Serializable{
    /**
     * The generated hashCode still covers the same four properties, so it stays consistent with
     * this equals.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            if (other !is VoiceBean) return false
            return this.content == other.content
                    && this.contentPic == other.contentPic
                    && this.docTitle == other.docTitle
                    && this.pic == other.pic
        }
    }
}
