/*
 * Converts between the app's bean types. An article bean becomes an InfoBean, while InfoBean,
 * person, tag and label beans become OperationBean records with a target id, a type string, a
 * title and an Extra. Each function returns null for null input and otherwise builds a new object
 * field by field with apply. A missing id becomes an empty string rather than stopping the
 * conversion.
 */
package com.taldaro.chinafundnews.utils

import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.OperationBean
import com.taldaro.chinafundnews.entity.PersonArticleBean
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.entity.TagsBean

/**
 * desc:实体转换工具
 */
object ConvertEntityUtil {
    fun personArticle2InfoBean(articleBean: PersonArticleBean?): InfoBean? = articleBean?.let {
        InfoBean().apply {
            docId = it.docId
            crDate = it.crDate
            modDate = it.modDate
            id = it.id
            siteId = it.siteId
            title = it.title
            timestamp = it.timestamp
            metaInfo = InfoBean.MetaInfo().apply {
                // A missing article or chnlId gives 0 here, as docType does below.
                chnlId = it.article?.chnlId?.toInt() ?: 0
                docType = it.article?.docType ?: 0
                listTitle = it.article?.listTitle
                operTime = it.article?.operTime
                digest = it.article?.digest
                docPubTime = it.article?.docPubTime
                thumbnails = it.article?.thumbnails
                shareUrl = it.article?.shareUrl
                // The share description reuses the article digest, so both fields hold the same
                // text.
                shareDesc = it.article?.digest
            }
        }
    }

    fun info2OperationBean(infoBean: InfoBean?): OperationBean? = infoBean?.let {
        OperationBean(targetId = it.docId.orEmpty()) .apply {
            targetType = Constant.TYPE_ARTICLE_KEY
            targetTitle = it.metaInfo?.listTitle//目标标题
            extra = OperationBean.Extra().apply {
                // 仅在有 metaInfo 时填充扩展信息
                it.metaInfo?.let { meta ->
                    byliner = meta.byliner//文章作者
                    chnlId = meta.chnlId.toString()//栏目id
                    chnlName = meta.chnlName//栏目名称
                    // For docType 7 the video cover is used, with getImageUrl(it) as the fallback
                    // when videoDoc or its cover is null. Other types always use getImageUrl. Here
                    // it is the InfoBean, because the inner lambda names its own parameter meta.
                    coverPic = if (meta.docType == Constant.TYPE_VIDEO) meta.videoDoc?.coverPic ?: getImageUrl(it) else getImageUrl(it)
                    docId = meta.docId.toString()//文档id
                    docPubTime = meta.docPubTime//发布时间
                    docType = meta.docType.toString()//文章类型
                    listTitle = meta.listTitle
                }
            }
        }
    }

    fun person2OperationBean(personBean: PersonBean?): OperationBean? = personBean?.let {
        OperationBean(targetId = it.personalCode.orEmpty()).apply {
            targetType = "personage"
            targetTitle = it.name
            extra = OperationBean.Extra().apply { smallHeadImage = it.smallHeadImage }
        }
    }

    fun tags2OperationBean(tagsBean: TagsBean?): OperationBean? = tagsBean?.let {
        OperationBean(targetId = it.metaInfo?.labelDocId.orEmpty()).apply {
            // Tags and labels both get the type "tag", so either source yields the same kind of
            // record.
            targetType = "tag"
            targetTitle = it.metaInfo?.labelsName
            extra = OperationBean.Extra().apply { avatar = it.props?.avatar }
        }
    }

    fun label2OperationBean(label: InfoBean.MetaInfo.Label?): OperationBean? = label?.let {
        OperationBean(targetId = it.id ?: "").apply {
            targetType = "tag"
            targetTitle = it.labelName
            extra = OperationBean.Extra().apply { avatar = it.labelHead }
        }
    }

    fun metaInfo2InfoBean(metaInfo: InfoBean.MetaInfo?): InfoBean? = metaInfo?.let {
        InfoBean().apply {
            docId = it.docId.toString()
            siteId = it.siteId.toString()
            // The this. prefix is needed because the parameter metaInfo shadows the property
            // inside apply. The same MetaInfo object is stored, not a copy.
            this.metaInfo = it
        }
    }
}
