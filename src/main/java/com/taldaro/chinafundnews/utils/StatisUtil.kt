/*
 * Reports article reads and shares to the app's server, and sets up the Umeng analytics and
 * social-sharing SDKs. readArticle and shareArticle each send one request through ApiHelper and
 * only log the outcome, so callers get nothing back. preInit and init both get the channel name
 * from the manifest meta-data through getChannelName. preInit passes only the app key and channel,
 * while init also turns on logging, page collection and process events and registers the QQ,
 * WeChat and Weibo share platforms. The string constants name events and their parameter keys, and
 * none of them is used in this file.
 */
package com.taldaro.chinafundnews.utils

import android.content.Context
import android.content.pm.PackageManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.utils.LogUtil
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI

/**
 * 阅读、分享统计上报及友盟初始化
 */
object StatisUtil {

    /**
     * Null or empty ids are dropped before any request is made. The subscription is not kept, so
     * the request cannot be cancelled from here, and a failure only prints a stack trace.
     */
    fun readArticle(context: Context, docId: String?) {
        if (docId.isNullOrEmpty()) return
        ApiHelper.readStat(docId).subscribe({
            LogUtil.i("readArticle", docId)
        }, { e ->
            e.printStackTrace()
        })
    }

    /**
     * Unlike readArticle, only a null id is dropped here, so an empty string still reaches
     * ApiHelper.shareStat.
     */
    fun shareArticle(context: Context, docId: String?) {
        if (docId == null) return
        ApiHelper.shareStat(docId).subscribe({
            LogUtil.i("shareArticle", docId)
        }, { e ->
            e.printStackTrace()
        })
    }

    /**
     * Most event ids start with jjb_, while the KEY_ constants are bare parameter names such as
     * deviceid or errcode.
     */
    const val GUEST_REG = "jjb_guest_reg"
    const val GUEST_TOKEN = "jjb_guest_token"
    const val REFRESH_TOKEN = "jjb_token_refresh"
    const val KEY_DEVICE_ID = "deviceid"
    const val KEY_ERR_CODE = "errcode"

    const val SEARCH = "jjb_search"
    const val SEARCH_WORD = "jjb_searchword"

    const val ADD_RENWU = "jjb_add_renwu"
    const val RENWUKU_VC = "jjb_arenwuku_vc"
    const val KEY_RENWU_ID = "renwuid"

    const val LIVE_VC = "jjb_live_vc"
    const val GERENMINGPIAN_VC = "jjb_gerenmingpian_vc"

    const val ARTICLE_VC = "jjb_article_vc"
    const val SHORT_VC = "jjb_short_vc"
    const val TOPIC_VC = "jjb_topic_vc"
    const val FAVORITE = "jjb_favorite"
    const val SHIPIN_VC = "jjb_shipin_vc"
    const val SHIPIN_PLAY = "jjb_shipin_play"

    /**
     * The voice constants come in pairs: a KEY_ parameter name (name, speed, mode, clocking) and
     * then its xunfei_voice_ event id.
     */
    const val YUYIN_PLAY = "jjb_yuyin_play"
    const val XUNFEI_ALBUM = "xunfei_album"
    const val KEY_NAME = "name"
    const val XUNFEI_VOICE_NAME = "xunfei_voice_name"
    const val KEY_SPEED = "speed"
    const val XUNFEI_VOICE_SPEED = "xunfei_voice_speed"
    const val KEY_MODE = "mode"
    const val XUNFEI_VOICE_MODE = "xunfei_voice_mode"
    const val KEY_CLOCKING = "clocking"
    const val XUNFEI_VOICE_CLOCKING = "xunfei_voice_clocking"
    const val XUNFEI_VOICE_PLAY = "xunfei_voice_play"

    const val LOGIN_MIMA = "jjb_login_mima"
    const val LOGIN_SMS = "jjb_login_sms"
    const val LOGIN_QQ = "jjb_login_qq"
    const val LOGIN_WB = "jjb_login_wb"
    const val LOGIN_WX = "jjb_login_wx"


    const val KEY_TARID = "tagId"
    const val KEY_TITLE = "title"
    const val KEY_URL = "url"
    const val KEY_DOC_ID = "docid"
    const val KEY_USERNAME = "username"

    const val SHARE = "jjb_shareArticle"
    const val READ = "jjb_read"

    /**
     * Reads the UMENG_CHANNEL entry from the application's meta-data and turns any value type into
     * text with toString, so a numeric entry of 123 becomes "123". It returns null only when ctx
     * is null; otherwise whatever it returns is never blank.
     */
    private fun getChannelName(ctx: Context?): String? {
        if (ctx == null) {
            return null
        }
        var channelName: String? = null
        try {
            val packageManager: PackageManager = ctx.packageManager
            if (packageManager != null) {
                val applicationInfo =
                        packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    channelName = applicationInfo.metaData["UMENG_CHANNEL"]?.toString()
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package leaves channelName null, and the fallback below then replaces it.
            e.printStackTrace()
        }
        // Covers a blank value and a failed package lookup; both report under "ZENSANEX".
        if (channelName.isNullOrBlank()) {
            channelName = "ZENSANEX"
        }
        return channelName
    }

    /**
     * Uses the same app key and channel lookup as init but leaves out the device type and the
     * final argument, so if both methods are called the channel is read twice.
     */
    fun preInit(context: Context) {
        UMConfigure.preInit(
                context, "YOUR_UMENG_APPKEY",
                getChannelName(context)
        )
    }

    fun init(context: Context) {
        // Logging is turned on with no condition, before init runs, so SDK log output does not
        // depend on the build type.
        UMConfigure.setLogEnabled(true)
        UMConfigure.init(
                context,
                "YOUR_UMENG_APPKEY",
                getChannelName(context),
                UMConfigure.DEVICE_TYPE_PHONE,
                null
        )

        // AUTO lets the SDK record page views by itself, so no manual page start and end calls are
        // needed.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setProcessEvent(true)
        UMShareAPI.setSmartEnable(false)

        // Each platform gets its keys and then the same FileProvider authority, which has to match
        // a provider declared in the manifest for file sharing to work.
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        PlatformConfig.setQQFileProvider("com.taldaro.fundnews.fileprovider")
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET")
        PlatformConfig.setWXFileProvider("com.taldaro.fundnews.fileprovider")
        PlatformConfig.setSinaWeibo(
            "YOUR_WEIBO_APP_KEY",
            "YOUR_WEIBO_APP_SECRET",
            "https://api.weibo.com/oauth2/default.html"
        )
        PlatformConfig.setSinaFileProvider("com.taldaro.fundnews.fileprovider")
    }
}
