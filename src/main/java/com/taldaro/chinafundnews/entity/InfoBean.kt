/*
 * Holds one news list entry and the metadata tree beneath it as plain data holders. Every property
 * is a nullable or zeroed var with a default, so a record can be built empty and filled in field
 * by field. InfoBean and MetaInfo implement MultiItemEntity, so a multi-type list adapter can
 * choose a row layout from their itemType. InfoBean's type can be overridden through setItemType,
 * while MetaInfo's always follows its own docType. Each nested type also implements Serializable,
 * so none of the classes here stops Java serialization of an entry.
 */
package com.taldaro.chinafundnews.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor on
 * the JVM. Timestamps such as crDate and docPubTime stay raw Strings and are never parsed here.
 */
data class InfoBean(
        var crDate: String? = null,
        var modDate: String? = null,
        var siteId: String? = null,
        var docId: String? = null,
        var chnlId: String? = null,
        var docStatus: Int = 0,
        var docType: Int = 0,
        var listTitle: String? = null,
        var contentUrl: String? = null,
        var plainContentUrl: String? = null,
        var content: String? = null,
        var enableVoice: Boolean = false,
        var commentset: Int = 0,
        var docPubTime: String? = null,
        var docOrderPri: Int = 0,
        var docOrder: Int = 0,
        var operTime: String? = null,
        var metaInfo: MetaInfo? = null,
        var readCount: Int = 0,
        var priseCount: Int = 0,
        var commentCount: Int = 0,
        var favoriteCount: Int = 0,
        var shareCount: Int = 0,
        var subscribeCount: Int = 0,
        var signupCount: Int = 0,
        var commentEnabled: Boolean = false,
        var approvalEnabled: Boolean = false,
        var actionType: String? = null,
        var total: Int = 0,
        var id: String? = null,
        var title: String? = null,
        var timestamp: String? = null,
        // 列表中的非文档行（如 22 插屏英华号、33 暂无关注），0 为普通文档
        var viewType: Int = 0
) : Serializable, MultiItemEntity {

    /**
     * This field is declared in the class body rather than the constructor, so equals, hashCode,
     * toString and copy() ignore it. A copy() therefore starts at 0 and reports docType until
     * setItemType is called again. Zero means that no override is set.
     */
    private var mItemType: Int = 0

    // The list item type is the one stored by setItemType when non-zero, otherwise docType.
    override val itemType: Int
        get() = if (mItemType != 0) mItemType else docType

    /**
     * This is a plain function because itemType is a read-only val from the interface. For
     * example, with docType 3, setItemType(22) makes itemType 22, and setItemType(0) clears the
     * override so itemType is 3 again.
     */
    fun setItemType(itemType: Int){
        this.mItemType = itemType
    }

    /**
     * Here siteId, docId and chnlId are Ints, while InfoBean keeps the same names as Strings.
     * Matching a MetaInfo to its parent InfoBean therefore needs a conversion.
     */
    data class MetaInfo(
            var byliner: String? = null,
            var chnlId: Int = 0,
            var chnlName: String? = null,
            var digest: String? = null,
            var doc: Doc? = null,
            var docId: Int = 0,
            var docOrder: Int = 0,
            var docOrderPri: Int = 0,
            var docPubTime: String? = null,
            var docStatus: Int = 0,
            var docType: Int = 0,
            var docWordsCount: Int = 0,
            var enableMark: Boolean = false,
            var enablePush: Boolean = false,
            var enableVoice: Boolean = false,
            var focusPic: String? = null,
            var focusTitle: String? = null,
            var keyWords: String? = null,
            var linkDoc: String? = null,
            var listStyle: Int = 0,
            var listTitle: String? = null,
            var metadataId: Int = 0,
            var operTime: String? = null,
            var relatedDoc: List<RelatedDoc>? = null,
            var shareDesc: String? = null,
            var shareUrl: String? = null,
            var siteId: Int = 0,
            var source: String? = null,
            var thumbnails: List<String>? = null,
            var videoDoc: VideoDoc? = null,
            var specialDoc: SpecialDoc? = null,
            var specialTag: Int = 0,
            var liveLabel: Int = 0,
            var startTime: String? = null,
            var endTime: String? = null,
            var topicDoc: TopicDoc? = null,
            var classify: List<Label>? = null,
            var liveDoc: LiveDoc? = null,
            var serial: Int = 0
    ) : Serializable, MultiItemEntity {

        // MetaInfo has no override slot, so its type is always its own docType. It can differ from
        // the parent InfoBean's itemType once setItemType has been used there.
        override val itemType: Int
            get() = docType

        // The picture list and text of the document body, separate from the listTitle and
        // thumbnails used for list rows.
        data class Doc(
                var contentPic: List<String>? = null,
                var docTitle: String? = null,
                var content: String? = null
        ) : Serializable

        // A flat summary of a linked document with no nested metadata, so it carries no itemType
        // of its own.
        data class RelatedDoc(
                var docId: Int = 0,
                var docPubTime: String? = null,
                var docType: Int = 0,
                var enableMark: Boolean = false,
                var enablePush: Boolean = false,
                var enableVoice: Boolean = false,
                var listStyle: Int = 0,
                var listTitle: String? = null,
                var serial: Int = 0,
                var shareDesc: String? = null,
                var shareUrl: String? = null,
                var thumbnails: List<String>? = null
        ) : Serializable

        data class VideoDoc(
                var content: String? = null,
                var coverPic: String? = null,
                var docTitle: String? = null,
                var url: String? = null,
                var brief: String? = null,
                var memoir: String? = null,
                var quotes: String? = null
        ) : Serializable

        // Groups hold full MetaInfo records, so a special doc can nest whole documents, including
        // further special docs.
        data class SpecialDoc(
                var docTitle: String? = null,
                var groups: List<Group>? = null,
                var pic: String? = null,
                var isSpecialDoc: Int = 0
        ) : Serializable {
            /**
             * Because entries are MetaInfo, each one carries its own docType and can be typed for
             * a list in the same way as a top-level entry.
             */
            data class Group(
                    var docList: List<MetaInfo>? = null,
                    var name: String? = null,
                    var serial: Int = 0
            ) : Serializable {
                /**
                 * The same fields as RelatedDoc, but a distinct type, so values of one are not
                 * assignable to the other.
                 */
                data class Doc(
                        var docId: Int = 0,
                        var docPubTime: String? = null,
                        var docType: Int = 0,
                        var enableMark: Boolean = false,
                        var enablePush: Boolean = false,
                        var enableVoice: Boolean = false,
                        var listStyle: Int = 0,
                        var listTitle: String? = null,
                        var serial: Int = 0,
                        var shareDesc: String? = null,
                        var shareUrl: String? = null,
                        var thumbnails: List<String>? = null
                ) : Serializable
            }
        }

        // Carries both content and htmlContent. Nothing here keeps the two in step.
        data class TopicDoc(
                var content: String? = null,
                var docTitle: String? = null,
                var pic: String? = null,
                var htmlContent: String? = null
        ) : Serializable

        // id is a String here, unlike the Int ids in MetaInfo.
        data class Label(
                var id: String? = null,
                var labelDesc: String? = null,
                var labelName: String? = null,
                var labelHead: String? = null,
                var shareUrl: String? = null
        ) : Serializable

        // startTime and endTime are separate from MetaInfo's fields of the same name and are not
        // kept in step with them.
        data class LiveDoc(
                var status: Int = 0,
                var startTime: String? = null,
                var endTime: String? = null,
                var coverPic: String? = null,
                var livePlayUrl: String? = null,
                var liveType: String? = null,
                var url: String? = null,
                var interviewId: String? = null
        ) : Serializable
    }
}
