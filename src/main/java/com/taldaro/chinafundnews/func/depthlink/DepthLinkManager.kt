/*
 * Routes a deep link to an app screen. A share URL is percent-decoded and parsed, and its path
 * plus the docid, doc-type, channel-id, tagId and fallbackurl query values are packed into a
 * DepthLinkParamInfo. That object, or one handed over by a previous screen, is unpacked into the
 * private router. The router matches fixed substrings of the path in a set order and starts the
 * first matching activity. When the path or the document id cannot be used, it opens fallbackurl
 * in a web view instead.
 */
package com.taldaro.chinafundnews.func.depthlink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.taldaro.chinafundnews.entity.DepthLinkParamInfo
import com.taldaro.chinafundnews.ui.common.ArticleDetailActivity
import com.taldaro.chinafundnews.ui.common.DailyFundDetailActivity
import com.taldaro.chinafundnews.ui.common.UniversalWebViewActivity
import com.taldaro.chinafundnews.ui.main.MainActivity
import com.taldaro.chinafundnews.ui.mine.FeedbackActivity
import com.taldaro.chinafundnews.ui.mine.LoginActivity
import com.taldaro.chinafundnews.ui.subject.SubjectDetailActivity
import com.taldaro.chinafundnews.ui.video.LiveDetailActivity
import com.taldaro.chinafundnews.ui.video.ShortVideoActivity
import com.taldaro.chinafundnews.ui.video.VideoDetailActivity
import com.taldaro.chinafundnews.ui.yinghuahui.ColumnListActivity
import com.taldaro.chinafundnews.ui.yinghuahui.TopicDetailActivity
import com.taldaro.chinafundnews.ui.yinghuahui.YingHuaHaoDetailActivity
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.StringUtil

/**
 * 启动频道，详情等页面管理类
 */
object DepthLinkManager {

    /**
     * 解析分享链接参数用来定位详情页面
     *
     * @param originUrl 分享链接url
     *
     */
    fun startDepthLinkDetailActivity(context: Context, originUrl: String, entryType: String = "") {
        // The whole link is percent-decoded first, so a link that arrives escaped (for example %2F
        // for /) parses into a real path and query.
        val decodeUrl = Uri.decode(originUrl)
        // 获取页面链接
        val uri = Uri.parse(decodeUrl ?: "")
        uri ?: return
        val depthLinkParamInfo = DepthLinkParamInfo()
        depthLinkParamInfo.entryType = entryType
        depthLinkParamInfo.path = uri.path
        depthLinkParamInfo.docId = uri.getQueryParameter("docid")
        depthLinkParamInfo.docType = uri.getQueryParameter("depth_link_bean_doc_type_key")
        depthLinkParamInfo.channelId = uri.getQueryParameter("depth_link_bean_channel_id_key")
        depthLinkParamInfo.tagId = uri.getQueryParameter("tagId")
        // A missing fallbackurl becomes an empty string, which the router treats as having no
        // fallback.
        depthLinkParamInfo.fallBackUrl = uri.getQueryParameter("fallbackurl") ?: ""

        // Both public entry points end in the same router through the DepthLinkParamInfo overload.
        startDepthLinkDetailActivity(context, depthLinkParamInfo)
    }

    /**
     * 接受前一级传递过来的信息解析参数去定位详情页面
     *
     * @param depthLinkInfo 前一级传递过来的信息
     *
     */
    fun startDepthLinkDetailActivity(context: Context, depthLinkInfo: DepthLinkParamInfo?) {
        // A null info object leaves nothing to route, so no screen starts.
        depthLinkInfo ?: return
        // requestCode is always null on this path, and the router only logs docType and channelId.
        startDepthLinkDetailActivity(
            context,
            depthLinkInfo.path,
            depthLinkInfo.docType,
            depthLinkInfo.channelId,
            depthLinkInfo.docId,
            null,
            depthLinkInfo.tagId,
            depthLinkInfo.fallBackUrl,
            depthLinkInfo.entryType
        )
    }

    /**
     * 解析参数去定位详情页面
     *
     */
    private fun startDepthLinkDetailActivity(
        context: Context,
        path: String?,
        docType: String?,
        chnlId: String?,
        docId: String?,
        requestCode: Int? = null,
        tagId: String? = null,
        fallBackUrl: String = "",
        entryType: String? = null
    ) {
        // The first four branches return. Only the else branch, which just logs the values,
        // reaches the detail routing below.
        when {
            path.isNullOrEmpty() -> {
                LogUtil.d("DepthLinkManager", "深度链接-path为空")
                // Without a path nothing can be matched, and an empty fallback URL means no screen
                // opens at all.
                if (fallBackUrl.isNotEmpty()) {
                    UniversalWebViewActivity.start(context, fallBackUrl)
                }
                return
            }

            // These three checks run first and need no document id, so a path containing
            // /uls/login opens the login screen even when a docid is present.
            path.contains("/uls/homepage") -> {
                val intent = Intent(context, MainActivity::class.java)
                context.startActivity(intent)
                return
            }

            path.contains("/uls/login") -> {
                val intent = Intent(context, LoginActivity::class.java).apply {
                    // The caller's entryType travels to the login screen under LOGIN_TYPE_KEY. It
                    // is an empty string when the URL entry point used its default.
                    putExtra("LOGIN_TYPE_KEY", entryType)
                }
                context.startActivity(intent)
                return
            }

            path.contains("/uls/feedback") -> {
                val intent = Intent(context, FeedbackActivity::class.java)
                context.startActivity(intent)
                return
            }

            else -> {
                LogUtil.d("DepthLinkManager", "深度链接-path为：$path")
                LogUtil.d("DepthLinkManager", "深度链接-fallbackUrl为：$fallBackUrl")
                LogUtil.d("DepthLinkManager", "深度链接-docType为：$docType")
                LogUtil.d("DepthLinkManager", "深度链接-chnlId为：$chnlId")
                LogUtil.d("DepthLinkManager", "深度链接-docId为：$docId")
            }
        }

        // path is smart-cast to non-null here because the empty-path branch returned. A yhh path
        // with an empty tagId does not stop here but goes on to the docId checks.
        if (path.contains("yhh")) {
            if (tagId.isNullOrEmpty().not()) {
                YingHuaHaoDetailActivity.start(context, tagId!!)
                return
            }
        }
        // docId must be non-empty, must pass StringUtil.isNumeric, and must not be the text null
        // in any letter case. For example "12345" continues, while a missing id or "NULL" drops to
        // the fallback branch.
        if (docId.isNullOrEmpty().not() && StringUtil.isNumeric(docId) && !"null".equals(docId, true)) {
            // Keywords are tested in this order and the first substring hit wins, so a path
            // holding both article and topic opens the article page. A valid docId whose path
            // matches no keyword opens the fallback URL, or nothing if that URL is empty.
            if (path.contains("article")) {
                //图文
                if (docId.isNullOrEmpty().not()) {
                    // The article page gets the fixed value 1 rather than requestCode.
                    ArticleDetailActivity.start(context, docId!!, 1)
                }
            } else if (path.contains("longvideo")) {
                //视频
                if (docId.isNullOrEmpty().not()) {
                    VideoDetailActivity.start(context, docId!!, requestCode)
                }
            } else if (path.contains("shortvideo")) {
                //短视频
                if (docId.isNullOrEmpty().not()) {
                    ShortVideoActivity.startActivity(context, docId!!, requestCode)
                }
            } else if (path.contains("live")) {
                //直播
                if (docId.isNullOrEmpty().not()) {
                    LiveDetailActivity.startActivity(context, docId!!, requestCode = requestCode)
                }
            } else if (path.contains("column")) {
                //栏目
                if (docId.isNullOrEmpty().not()) {
                    ColumnListActivity.start(context, docId!!, requestCode)
                }
            } else if (path.contains("special")) {
                //专题
                if (docId.isNullOrEmpty().not()) {
                    SubjectDetailActivity.start(context, docId!!, requestCode)
                }
            } else if (path.contains("topic")) {
                //话题
                if (docId.isNullOrEmpty().not()) {
                    TopicDetailActivity.start(context, docId!!, requestCode)
                }
            } else if (path.contains("fundnotice")) {
                //基金公告
                if (docId.isNullOrEmpty().not()) {
                    // Fund notices and billboards share DailyFundDetailActivity and differ only in
                    // the title text passed in.
                    DailyFundDetailActivity.start(context, docId!!, "", requestCode, "每日基金公告")
                }
            } else if (path.contains("billboard")) {
                //基金榜单
                if (docId.isNullOrEmpty().not()) {
                    DailyFundDetailActivity.start(context, docId!!, "", requestCode, "基金榜单详情")
                }
            } else if (fallBackUrl.isNotEmpty()) {
                UniversalWebViewActivity.start(context, fallBackUrl)
            }
        } else {
            // Reached when docId fails any check in the guard above.
            LogUtil.d("DepthLinkManager_33", "深度链接-docId为：$docId")
            if (fallBackUrl.isNotEmpty()) {
                UniversalWebViewActivity.start(context, fallBackUrl)
            }
        }
    }

}
