/*
 * Wraps the social share SDK's ShareAction for links and images and manages one loading popup held
 * in the single instance's mLoading field. Callers build a UMWeb with createLink, which appends a
 * docid parameter through linkWithStat, then call shareLink or shareImg. When no listener is
 * given, the default listener dismisses the popup on result, cancel or error. The share methods
 * never call showLoading themselves, so a caller shows the popup separately.
 */
package com.taldaro.chinafundnews.utils

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow
import com.taldaro.chinafundnews.R
import com.taldaro.common.utils.LogUtil
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class ShareUtil private constructor() {

    /**
     * Current loading popup, null when none is held. Only showLoading sets it and only hideLoading
     * clears it.
     */
    private var mLoading: PopupWindow? = null

    companion object {

        /**
         * Created once on first access under a lock, so every caller shares the same mLoading.
         */
        val instance: ShareUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ShareUtil() }
        /**
         * The JvmName avoids a JVM name clash with the getter generated for instance, which is
         * also getInstance().
         */
        @JvmName("instanceOf") fun getInstance() = instance

        /**
         * desc defaults to an empty string, which is set as the description; passing null leaves
         * the description unset. thumb is set only when non-null.
         */
        fun createLink(url: String, title: String, desc: String? = "",  thumb: UMImage? = null, docId: String? = null): UMWeb {
            val linkWithDocId = linkWithStat(url, docId)
            val uwWeb = UMWeb(linkWithDocId)
            LogUtil.d("ShareUtil","分享链接+=："+linkWithDocId)
            uwWeb.title = title
            desc?.let { uwWeb.description = desc }
            thumb?.let { uwWeb.thumb = it }
            return uwWeb
        }

        // docid 非空时拼接到链接参数中
        fun linkWithStat(url: String, docid:String?= null): String {
            // Null and empty docid both become null, so either one returns url unchanged.
            var dociD =  if(docid!=null){
                 if( docid.isNullOrEmpty().not()) docid else null
            } else{
                 null
            }
            if(dociD!= null){
                // Separator choice: "p" becomes "p?docid=7", "p?" becomes "p?docid=7", and "p?a=1"
                // becomes "p?a=1&docid=7". The docid value is appended without encoding.
                var fit="?"
                if(url.endsWith("?")){
                   fit = ""
                } else if(url.contains("?")){
                   fit = "&"
                }
                return url + fit + "docid=" + dociD
            } else {
                return url
            }

        }

    }

    /**
     * A given listener replaces the default one entirely, so with a custom listener the loading
     * popup stays open until hideLoading is called elsewhere. onStart does nothing.
     */
    fun shareLink(context: Activity, link : UMWeb, shareMedia: SHARE_MEDIA, shareListener:UMShareListener? = null) {
        ShareAction(context).setPlatform(shareMedia)
            .withMedia(link)
            .setCallback(shareListener ?: object : UMShareListener{
                override fun onResult(platform: SHARE_MEDIA?) {
                    hideLoading()
                }

                override fun onCancel(platform: SHARE_MEDIA?) {
                    hideLoading()
                }

                override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                    hideLoading()
                }

                override fun onStart(platform: SHARE_MEDIA?) {

                }
            }).share()
    }

    /**
     * Same listener behavior as shareLink, with an image as the media.
     */
    fun shareImg(context: Activity, umImage: UMImage, shareMedia: SHARE_MEDIA, shareListener:UMShareListener? = null) {

        ShareAction(context).setPlatform(shareMedia)
            .withMedia(umImage)
            .setCallback(shareListener ?: object : UMShareListener{
                override fun onResult(platform: SHARE_MEDIA?) {
                    hideLoading()
                }

                override fun onCancel(platform: SHARE_MEDIA?) {
                    hideLoading()
                }

                override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                    hideLoading()
                }

                override fun onStart(platform: SHARE_MEDIA?) {

                }
            }).share()
    }

    fun showLoading(context: Activity) {
        // Dismisses any earlier popup first, so only one loading popup is referenced at a time.
        // Without this, the previous popup would stay on screen with no reference left to close
        // it.
        hideLoading()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading,null)
        // The final true makes the popup focusable.
        mLoading = PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
        mLoading?.contentView = view
        mLoading?.showAtLocation(context.window.decorView, Gravity.CENTER, 0, 0)
    }

    fun hideLoading() {
        // Does nothing when no popup is held, so repeated calls from listeners and from
        // showLoading have no effect.
        if (mLoading != null) {
            mLoading?.dismiss()
            mLoading = null
        }
    }

}
