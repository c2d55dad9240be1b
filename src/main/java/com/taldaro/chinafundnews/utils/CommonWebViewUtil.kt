/*
 * Opens article and advert links in UniversalWebViewActivity, and sends adverts whose link carries
 * a docId to the detail screen instead. The InfoBean path also records the read in
 * ReadHistoryManager and reports it through StatisUtil. Each call overwrites the matching
 * singleton field, mInfoBean or mAdvBean, which is shared across callers.
 */
package com.taldaro.chinafundnews.utils

import android.content.Context
import com.taldaro.chinafundnews.entity.AdvBean
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.room.ReadHistoryManager
import com.taldaro.chinafundnews.ui.common.UniversalWebViewActivity

/**
 * 资讯和广告的通用网页打开入口
 */
object CommonWebViewUtil {
    private const val TAG = "CommonWebViewUtil"

    private const val EXTRA_ADV_BEAN = "EXTRA_ADV_BEAN"
    private const val EXTRA_DOC_ID = "EXTRA_DOC_ID"
    private const val EXTRA_INFO_BEAN = "EXTRA_INFO_BEAN"

    /**
     * 当前正在打开的广告
     */
    private var mAdvBean: AdvBean? = null

    /**
     * 当前正在打开的详情
     */
    private var mInfoBean: InfoBean? = null

    fun start(context: Context, bean: InfoBean, requestCode: Int? = null) {
        mInfoBean = bean
        bean.metaInfo?.apply {
            // The page opens only when linkDoc is non-null. The share url then falls back to
            // shareUrl only when linkDoc is empty.
            linkDoc?.let { link ->
                val url = if (linkDoc.isNullOrEmpty()) shareUrl else linkDoc
                UniversalWebViewActivity.start(
                    context = context,
                    directLoadUrl = link,
                    title = listTitle ?: "中国基金报",
                    url = url ?: "",
                    shareTitle = listTitle ?: "",
                    shareImageUrl = thumbnails?.takeIf { it.isNotEmpty() }?.get(0),
                    shareDesc = shareDesc,
                    requestCode = requestCode,
                )
            }
        }

        // Any exception from the history insert is swallowed, so the read statistic below is still
        // sent.
        try {
            ReadHistoryManager.insert(bean)
        } catch(e: Exception) {

        }

        if (!mInfoBean?.docId.isNullOrEmpty()) {
            StatisUtil.readArticle(context, mInfoBean!!.docId!!)
        }
    }

    fun start(context: Context, bean: AdvBean, requestCode: Int? = null) {
        bean.clickLink?.apply {
            // For a link containing docId=1234567, the match is cut after the 6-character prefix,
            // giving 1234567. docType is cut the same way after its 8-character prefix.
            val docId = Regex("docId=[0-9]{7}").find(this)?.value?.substring(6)?.toIntOrNull()
            val docType = Regex("docType=[0-9]").find(this)?.value?.substring(8)?.toIntOrNull()
            if (docId != null) {
                startDetailActivity(
                    context = context,
                    docType = docType ?: 1,
                    docId = docId,
                    requestCode = requestCode
                )
                return
            }
        }
        mAdvBean = bean
        // The advert is stored only on this path, because a docId match returns before it is
        // reached.
        bean.clickLink?.let {
            UniversalWebViewActivity.start(
                context = context,
                directLoadUrl = it,
                title = bean.title ?: "",
                url = bean.shareLink ?: "",
                shareTitle = bean.title ?: "",
                shareImageUrl = bean.shareImage,
                shareDesc = bean.adDigest,
                requestCode = requestCode,
            )
        }
    }
}
