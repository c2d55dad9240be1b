/*
 * Wraps Umeng's UMShareAPI to log in through QQ, WeChat or Sina Weibo and returns the result
 * through the callbacks given to the constructor. qqLogin, wxLogin and wbLogin each check that the
 * platform's app is installed, set loginType and ask the SDK for the user's platform info. The
 * shared umAuthListener then copies uid, name, iconurl and accessToken from the returned map into
 * fields. It passes the token to the matching success callback, or reports a failure with one of
 * the TYPE_ codes. logout revokes authorisation through a listener that does nothing, and
 * clearData releases the SDK handle.
 */
package com.taldaro.chinafundnews.utils

import android.app.Activity
import android.util.Log
import com.taldaro.common.utils.ToastUtil
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class ThirdLoginUtil(val mActivity: Activity,
                     val qqLoginSuccess: ((String) -> Unit),
                     val wxLoginSuccess: ((String, Int) -> Unit),
                     val wbLoginSuccess: ((String, String) -> Unit),
                     val loginFailed: (type: Int) -> Unit
) {
    /**
     * These fields keep the values from the latest onComplete. A key missing from a later map
     * leaves the earlier value in place, so a uid or token can carry over from a previous login.
     */
    private var uid: String? = null
    private var iconurl: String? = null
    private var name: String? = null
    private var accessToken: String? = null
    /**
     * Obtained once per instance, for the activity given to the constructor.
     */
    private var mShareAPI: UMShareAPI =
            UMShareAPI.get(mActivity)

    private var loginType: Int = 0
    val TAG = "THIRD_LOGIN"

    /**
     * These codes are passed to loginFailed and compared in logout.
     */
    val TYPE_WX = 2
    val TYPE_QQ = 3
    val TYPE_WB = 4


    /**
     * One listener serves all three platforms and tells them apart by share_media. Any other
     * platform falls into an empty branch and triggers no callback.
     */
    private val umAuthListener = object : UMAuthListener {
        override fun onStart(share_media: SHARE_MEDIA) {
            ToastUtil.showToast("登录中，请稍候", true)
            Log.i("UserDataManager", "onStart第三方登录返回信息:")
        }

        override fun onComplete(
                share_media: SHARE_MEDIA,
                action: Int,
                map: Map<String, String>
        ) {
            Log.i("UserDataManager", "onComplete第三方登录返回信息:" + map.keys)
            if (map.containsKey("uid")) {
                uid = map["uid"]
            }
            if (map.containsKey("name")) {
                name = map["name"]
            }
            if (map.containsKey("iconurl")) {
                iconurl = map["iconurl"]
            }
            if (map.containsKey("accessToken")) {
                accessToken = map["accessToken"]
            }
            // Nothing is reported when no access token is known. If the map has no accessToken key
            // and no earlier login left one, the caller gets neither success nor failure.
            accessToken?.let {
                when (share_media) {
                    SHARE_MEDIA.QQ -> qqLoginSuccess.invoke(it)
                    // A WeChat success always passes 1 as the second argument.
                    SHARE_MEDIA.WEIXIN -> wxLoginSuccess.invoke(it, 1)
                    SHARE_MEDIA.SINA -> {
                        // Weibo also needs the uid. Without one the attempt counts as a failure,
                        // so a map holding only accessToken, with no earlier uid, ends in
                        // loginFailed(4).
                        if (uid != null) wbLoginSuccess.invoke(it, uid!!)
                        else loginFailed.invoke(TYPE_WB)
                    }
                    else -> {}
                }
            }
        }

        override fun onError(share_media: SHARE_MEDIA, action: Int, throwable: Throwable) {
            // Errors and cancellations are reported the same way, through loginFailed with the
            // platform's code, so the caller cannot tell them apart.
            when (share_media) {
                SHARE_MEDIA.QQ -> loginFailed.invoke(TYPE_QQ)
                SHARE_MEDIA.WEIXIN -> loginFailed.invoke(TYPE_WX)
                SHARE_MEDIA.SINA -> loginFailed.invoke(TYPE_WB)
                else -> {}
            }
            Log.i("UserDataManager", "第三方登录返回信息onError:" + throwable.message)
        }

        override fun onCancel(share_media: SHARE_MEDIA, action: Int) {
            Log.i("UserDataManager", "第三方登录返回信息onCancel:")
            when (share_media) {
                SHARE_MEDIA.QQ -> loginFailed.invoke(TYPE_QQ)
                SHARE_MEDIA.WEIXIN -> loginFailed.invoke(TYPE_WX)
                SHARE_MEDIA.SINA -> loginFailed.invoke(TYPE_WB)
                else -> {}
            }
        }
    }

    /**
     * Every callback is empty, so logout gives no signal of success or failure. The field is a
     * public var, so a caller can set another listener before calling logout.
     */
    var umLogoutListener: UMAuthListener = object : UMAuthListener {
        override fun onComplete(share_media: SHARE_MEDIA?, i: Int, map: Map<String, String>?) {

        }

        override fun onError(share_media: SHARE_MEDIA?, i: Int, throwable: Throwable?) {
        }

        override fun onCancel(share_media: SHARE_MEDIA?, i: Int) {
        }

        override fun onStart(share_media: SHARE_MEDIA?) {

        }
    }

    /**
     * If the client is not installed, the method shows a toast and returns without invoking any
     * callback, including loginFailed.
     */
    fun qqLogin() {
        if (!mShareAPI.isInstall(mActivity, SHARE_MEDIA.QQ)
        ) {
            ToastUtil.showToast("请安装QQ客户端", true)
            return
        }
        loginType = TYPE_QQ
        mShareAPI.getPlatformInfo(
            mActivity,
            SHARE_MEDIA.QQ,
            umAuthListener
        )
    }

    fun wxLogin() {
        if (!mShareAPI.isInstall(mActivity, SHARE_MEDIA.WEIXIN)
        ) {
            ToastUtil.showToast("请安装微信客户端", true)
            return
        }
        loginType = TYPE_WX
        mShareAPI.getPlatformInfo(
            mActivity,
            SHARE_MEDIA.WEIXIN,
            umAuthListener
        )
    }

    fun wbLogin() {
        if (!mShareAPI.isInstall(mActivity, SHARE_MEDIA.SINA)
        ) {
            ToastUtil.showToast("请安装微博客户端", true)
            return
        }
        loginType = TYPE_WB
        mShareAPI.getPlatformInfo(
            mActivity,
            SHARE_MEDIA.SINA,
            umAuthListener
        )
    }

    /**
     * The parameter hides the field of the same name, so the caller picks the platform to revoke
     * by passing one of the TYPE_ codes.
     */
    fun logout(loginType: Int) {
        mShareAPI.deleteOauth(mActivity, SHARE_MEDIA.QQ, umLogoutListener)
        if (loginType == TYPE_QQ) {
            mShareAPI.deleteOauth(mActivity, SHARE_MEDIA.QQ, umLogoutListener)
        } else if (loginType == TYPE_WX) {
            mShareAPI.deleteOauth(mActivity, SHARE_MEDIA.WEIXIN, umLogoutListener)
        } else if (loginType == TYPE_WB) {
            mShareAPI.deleteOauth(mActivity, SHARE_MEDIA.SINA, umLogoutListener)
        }
    }

    /**
     * Releases the handle held in mShareAPI. Nothing here resets that field or the stored uid,
     * name, iconurl and token.
     */
    fun clearData() {
        mShareAPI.release()
    }
}
