/*
 * Entry points for sharing from the app's screens. Each one first calls
 * ThrottleUtil.isFastDoubleClick so that a repeated tap is dropped, then does one of three things.
 * The InfoBean, AdvBean, URL, poster and no-argument variants pick constructor arguments and show
 * a ShareDialog on the given FragmentManager. The Base64 variant decodes an image, saves it
 * through an Observable, and opens the dialog with a file path once saving succeeds. The four
 * shareLinkTo* methods skip the dialog: they build a UMWeb link, choose a thumbnail and send it
 * straight to one platform through ShareUtil. The object keeps no state of its own.
 */
package com.taldaro.chinafundnews.func

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Base64

import androidx.fragment.app.FragmentManager

import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.AdvBean
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.SharePersonBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.ui.common.ShareDialog
import com.taldaro.chinafundnews.utils.ShareUtil
import com.taldaro.chinafundnews.utils.StatisUtil
import com.taldaro.common.base.BaseApplication
import com.taldaro.common.http.SchedulerUtil
import com.taldaro.common.utils.BitmapUtil
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.ThrottleUtil
import com.taldaro.common.utils.ToastUtil
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File

/**
 * Stateless singleton, so callers invoke these methods directly with no setup or call order.
 */
object ShareManager {

    /**
     * Shows the article share dialog, with constructor arguments chosen by docType and channel.
     * The branches are tested in order and the first match wins. For example, docType 3 with the
     * default shareEntryType 2 skips the first branch and gets (4, 3). The same docType with
     * shareEntryType 1 gets (4, 3, 1). The shareType argument is used only when no docType or
     * channel branch matched.
     */
    fun share(
        context: Context,
        manager: FragmentManager,
        infoBean: InfoBean,
        shareType: Int? = null,
        shareEntryType: Int? = 2
    ) {
        // A null metaInfo also makes this null, so every later metaInfo?. read runs with metaInfo
        // present.
        if (infoBean.metaInfo?.shareUrl == null) {
            ToastUtil.showToast("分享失败")
            return
        }

        // 防止重复点击
        if (ThrottleUtil.isFastDoubleClick()) {
            return
        }
        // 新闻详情分享次数统计
        StatisUtil.shareArticle(context, infoBean.docId)

        if (shareEntryType == 1
            && infoBean.metaInfo?.docType == 3
        ) {
            ShareDialog.newInstance(
                infoBean,
                4, 3, shareEntryType
            )
                .show(manager)
            return
        } else if (infoBean.metaInfo?.docType == 3) {
            ShareDialog.newInstance(
                infoBean,
                4, 3
            )
                .show(manager)
            return
        } else if (infoBean.metaInfo?.docType == 7 || infoBean.metaInfo?.docType == 8) {
            ShareDialog.newInstance(
                infoBean,
                4, 2
            )
                .show(manager)
            return
        } else if (infoBean.metaInfo?.chnlId.toString() == ChannelManager.getChannelId("flash")) {
            ShareDialog.newInstance(infoBean, 2).show(manager)
            return
        } else if (infoBean.metaInfo?.docType == 4) {
            ShareDialog.newInstance(infoBean, 3, 2)
                .show(manager)
            return
        }
        // Reached only when none of the docType or channel branches above returned.
        if (shareType != null) {
            ShareDialog.newInstance(infoBean, shareType = shareType).show(manager)
            return
        }

        // Default dialog when there is neither a special docType nor an explicit shareType.
        ShareDialog.newInstance(infoBean).show(manager)
    }

    /**
     * Shares an advertisement. A non-null shareUrl argument takes precedence over
     * advBean.shareLink. When both are null, nothing is shown and no message appears. The !! on
     * title means the ad must have a title.
     */
    fun share(
        manager: FragmentManager,
        advBean: AdvBean,
        shareUrl: String? = null
    ) {
        if (ThrottleUtil.isFastDoubleClick()) {
            return
        }
        if (shareUrl != null) {
            ShareDialog.newInstance(
                shareUrl,
                title = advBean.title!!,
                image = advBean.shareImage,
                desc = advBean.adDigest
            ).show(manager)
        } else if (advBean.shareLink != null) {
            ShareDialog.newInstance(
                advBean.shareLink!!,
                title = advBean.title!!,
                image = advBean.shareImage,
                desc = advBean.adDigest
            ).show(manager)
        }
    }

    /**
     * Shares an arbitrary link and always passes shareEntryType 4, whatever the caller is.
     */
    fun share(
        manager: FragmentManager,
        shareUrl: String,
        title: String,
        image: String? = null,
        desc: String? = null
    ) {
        if (ThrottleUtil.isFastDoubleClick()) {
            return
        }
        ShareDialog.newInstance(shareUrl, title, image = image, desc = desc, shareEntryType = 4)
            .show(manager)
    }

    /**
     * Poster of a tag together with its list of articles. A null list is passed to the dialog
     * unchanged.
     */
    fun sharePoster(manager: FragmentManager, tagsBean: TagsBean, tagsInfo: List<InfoBean>?) {
        if (ThrottleUtil.isFastDoubleClick()) {
            return
        }
        ShareDialog.newInstance(tagsBean, tagsInfo).show(manager)
    }

    fun sharePoster(manager: FragmentManager, personBean: SharePersonBean) {
        if (ThrottleUtil.isFastDoubleClick()) {
            return
        }
        ShareDialog.newInstance(personBean).show(manager)
    }

    /**
     * Poster share for an article. Unlike share(InfoBean), this only requires metaInfo to be
     * present and does not check shareUrl. The dialog always gets (2, 4) here.
     */
    fun sharePoster(
        context: Context,
        manager: FragmentManager,
        infoBean: InfoBean
    ) {
        if (infoBean.metaInfo == null) {
            ToastUtil.showToast("分享失败")
            return
        }

        // 防止重复点击
        if (ThrottleUtil.isFastDoubleClick()) {
            return
        }
        // 新闻详情分享次数统计
        StatisUtil.shareArticle(context, infoBean.docId)

        ShareDialog.newInstance(
            infoBean,
            2, 4
        )
            .show(manager)
    }

    /**
     * Opens the dialog with no content arguments; only the throttle applies.
     */
    fun share(manager: FragmentManager) {
        // 防止重复点击
        if (ThrottleUtil.isFastDoubleClick()) {
            return
        }
        ShareDialog.newInstance().show(manager)
    }

    /**
     * Accepts either a data URI or bare Base64. substringAfter drops everything up to and
     * including "base64,". When that marker is missing, the whole string is decoded. Invalid
     * Base64 throws and is caught by the outer catch.
     */
    fun share(context: Context, manager: FragmentManager, bitmapStr: String) {
        // 防止重复点击
        if (ThrottleUtil.isFastDoubleClick()) {
            return
        }
        try {
            val bitmapArray = Base64.decode(
                bitmapStr.substringAfter("base64,"),
                Base64.DEFAULT
            )
            val bitmap =
                BitmapFactory.decodeByteArray(
                    bitmapArray,
                    0,
                    bitmapArray.size
                )
            // Checked before any saving starts, so an unmounted storage state reports failure
            // without starting the Observable.
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                ToastUtil.showToast("保存图片失败")
                return
            }
            // The millisecond timestamp keeps repeated saves from reusing one file name.
            val name = "bmp_${System.currentTimeMillis()}"
            // This path is built here, not returned by the save call. It must therefore match
            // where BitmapUtil.saveImageToGallery writes the file named name, or the dialog gets a
            // path to nothing.
            val filePath = "${BaseApplication.instance.getExternalFilesDir(null)?.path}${File.separator}extra_picture/$name.jpg"

            // The save runs inside the Observable, and the scheduling is set by
            // SchedulerUtil.ioToMain. An exception thrown inside create is delivered to onError,
            // not to the surrounding catch.
            Observable.create<Boolean>
            {
                it.onNext(BitmapUtil.saveImageToGallery(context, bitmap, name))
                it.onComplete()
            }.compose(SchedulerUtil.ioToMain())
                .subscribe(object : Observer<Boolean> {
                    // The dialog opens only after the save reports true. A false result and an
                    // error both end in the same failure toast.
                    override fun onNext(result: Boolean) {
                        if (result) {
                            ShareDialog.newInstance(filePath).show(manager)
                        } else {
                            ToastUtil.showToast("保存图片失败")
                        }
                    }

                    override fun onError(e: Throwable) {
                        ToastUtil.showToast("保存图片失败")
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                })
        } catch (e: Throwable) {
            // Reached by decoding failures that happen before the Observable is subscribed.
            LogUtil.e("Base64ToBitmapErr", e)
            ToastUtil.showToast("保存图片失败")
        }
    }

    /**
     * Sends an article link to WeChat (SHARE_MEDIA.WEIXIN) without a dialog. Any null hit by !!
     * (metaInfo, shareUrl, listTitle, docId) is caught by runCatching and shown as the
     * share-failed toast. The thumbnail is chosen as follows. With a first thumbnail URL and a
     * caller bitmap, the bitmap is used. With a URL but no bitmap, the URL is loaded through
     * Glide, and the launcher icon is used if that load fails. With no thumbnails, the launcher
     * icon is used, even when a bitmap was passed.
     */
    fun shareLinkToWX(context: Activity, bean: InfoBean, shareImage: Bitmap?) {
        runCatching {
            // An empty thumbnails list is treated like a missing one, so get(0) is only called on
            // a non-empty list.
            val image = bean.metaInfo!!.thumbnails?.run { if (isEmpty()) null else get(0) }
            val web: UMWeb =
                ShareUtil.createLink(
                    bean.metaInfo!!.shareUrl!!,
                    bean.metaInfo!!.listTitle!!,
                    bean.metaInfo!!.shareDesc,
                    docId = bean.docId
                )
            if (image != null) {
                if (shareImage != null) {
                    web.setThumb(UMImage(context, shareImage))
                    ShareUtil.instance.shareLink(
                        context,
                        web,
                        SHARE_MEDIA.WEIXIN
                    )
                } else {
                    // The load is asynchronous, so shareLink runs later in a callback. That
                    // happens after the statistics call below, and outside the protection of
                    // runCatching.
                    GlideUtil.loadUrlAsBitmap(
                        context,
                        image,
                        {
                            web.setThumb(UMImage(context, it))
                            ShareUtil.instance.shareLink(
                                context,
                                web,
                                SHARE_MEDIA.WEIXIN
                            )
                        },
                        {
                            web.setThumb(UMImage(context, R.mipmap.ic_launcher))
                            ShareUtil.instance.shareLink(
                                context,
                                web,
                                SHARE_MEDIA.WEIXIN
                            )
                        })
                }
            } else {
                web.setThumb(UMImage(context, R.mipmap.ic_launcher))
                ShareUtil.instance.shareLink(
                    context,
                    web,
                    SHARE_MEDIA.WEIXIN
                )
            }
            // Recorded once the share has been started. On the Glide path, that is before the link
            // has actually been sent.
            StatisUtil.shareArticle(context, bean.docId!!)
        }.onFailure {
            ToastUtil.showToast("分享失败")
        }
    }

    /**
     * Same flow as shareLinkToWX, sending to SHARE_MEDIA.WEIXIN_CIRCLE. Thumbnail choice, fallback
     * to the launcher icon and statistics behave identically, so a change to one of these methods
     * must be repeated in all four.
     */
    fun shareLinkToCircle(context: Activity, bean: InfoBean, shareImage: Bitmap?) {
        runCatching {
            // Only the first thumbnail URL is used, and an empty list counts as none.
            val image = bean.metaInfo!!.thumbnails?.run { if (isEmpty()) null else get(0) }
            val web: UMWeb =
                ShareUtil.createLink(
                    bean.metaInfo!!.shareUrl!!,
                    bean.metaInfo!!.listTitle!!,
                    bean.metaInfo!!.shareDesc,
                    docId = bean.docId
                )
            if (image != null) {
                if (shareImage != null) {
                    web.setThumb(UMImage(context, shareImage))
                    ShareUtil.instance.shareLink(
                        context,
                        web,
                        SHARE_MEDIA.WEIXIN_CIRCLE
                    )
                } else {
                    // Asynchronous load; both callbacks send the link, one with the loaded bitmap
                    // and one with the launcher icon.
                    GlideUtil.loadUrlAsBitmap(
                        context,
                        image,
                        {
                            web.setThumb(UMImage(context, it))
                            ShareUtil.instance.shareLink(
                                context,
                                web,
                                SHARE_MEDIA.WEIXIN_CIRCLE
                            )
                        },
                        {
                            web.setThumb(UMImage(context, R.mipmap.ic_launcher))
                            ShareUtil.instance.shareLink(
                                context,
                                web,
                                SHARE_MEDIA.WEIXIN_CIRCLE
                            )
                        })
                }
            } else {
                web.setThumb(UMImage(context, R.mipmap.ic_launcher))
                ShareUtil.instance.shareLink(context, web, SHARE_MEDIA.WEIXIN_CIRCLE)
            }
            // Runs before the Glide callbacks complete when the thumbnail is loaded from its URL.
            StatisUtil.shareArticle(context, bean.docId!!)
        }.onFailure {
            ToastUtil.showToast("分享失败")
        }
    }

    /**
     * Same flow as shareLinkToWX, sending to SHARE_MEDIA.QQ. Missing fields abort via runCatching
     * with the share-failed toast.
     */
    fun shareLinkToQQ(context: Activity, bean: InfoBean, shareImage: Bitmap?) {
        runCatching {
            // Only the first thumbnail URL is used, and an empty list counts as none.
            val image = bean.metaInfo!!.thumbnails?.run { if (isEmpty()) null else get(0) }
            val web: UMWeb =
                ShareUtil.createLink(
                    bean.metaInfo!!.shareUrl!!,
                    bean.metaInfo!!.listTitle!!,
                    bean.metaInfo!!.shareDesc,
                    docId = bean.docId
                )
            if (image != null) {
                if (shareImage != null) {
                    web.setThumb(UMImage(context, shareImage))
                    ShareUtil.instance.shareLink(
                        context,
                        web,
                        SHARE_MEDIA.QQ
                    )
                } else {
                    // Asynchronous; exceptions inside these callbacks are not caught by the
                    // enclosing runCatching.
                    GlideUtil.loadUrlAsBitmap(
                        context,
                        image,
                        {
                            web.setThumb(UMImage(context, it))
                            ShareUtil.instance.shareLink(
                                context,
                                web,
                                SHARE_MEDIA.QQ
                            )
                        },
                        {
                            web.setThumb(UMImage(context, R.mipmap.ic_launcher))
                            ShareUtil.instance.shareLink(
                                context,
                                web,
                                SHARE_MEDIA.QQ
                            )
                        })
                }
            } else {
                web.setThumb(UMImage(context, R.mipmap.ic_launcher))
                ShareUtil.instance.shareLink(
                    context,
                    web,
                    SHARE_MEDIA.QQ
                )
            }
            // Recorded even when the link is still waiting on the thumbnail load.
            StatisUtil.shareArticle(context, bean.docId!!)
        }.onFailure {
            ToastUtil.showToast("分享失败")
        }
    }

    /**
     * Same flow as shareLinkToWX, sending to SHARE_MEDIA.SINA. A caller bitmap is used only when
     * the article also has at least one thumbnail URL.
     */
    fun shareLinkToWB(context: Activity, bean: InfoBean, shareImage: Bitmap?) {
        runCatching {
            // Only the first thumbnail URL is used, and an empty list counts as none.
            val image = bean.metaInfo!!.thumbnails?.run { if (isEmpty()) null else get(0) }
            val web: UMWeb =
                ShareUtil.createLink(
                    bean.metaInfo!!.shareUrl!!,
                    bean.metaInfo!!.listTitle!!,
                    bean.metaInfo!!.shareDesc,
                    docId = bean.docId
                )
            if (image != null) {
                if (shareImage != null) {
                    web.setThumb(UMImage(context, shareImage))
                    ShareUtil.instance.shareLink(
                        context,
                        web,
                        SHARE_MEDIA.SINA
                    )
                } else {
                    // Asynchronous; the link is sent from whichever callback fires, with the
                    // launcher icon as the fallback thumbnail.
                    GlideUtil.loadUrlAsBitmap(
                        context,
                        image,
                        {
                            web.setThumb(UMImage(context, it))
                            ShareUtil.instance.shareLink(
                                context,
                                web,
                                SHARE_MEDIA.SINA
                            )
                        },
                        {
                            web.setThumb(UMImage(context, R.mipmap.ic_launcher))
                            ShareUtil.instance.shareLink(
                                context,
                                web,
                                SHARE_MEDIA.SINA
                            )
                        })
                }
            } else {
                web.setThumb(UMImage(context, R.mipmap.ic_launcher))
                ShareUtil.instance.shareLink(
                    context,
                    web,
                    SHARE_MEDIA.SINA
                )
            }
            // Counted at the end of the synchronous part, regardless of whether the Glide-path
            // share has completed.
            StatisUtil.shareArticle(context, bean.docId!!)
        }.onFailure {
            ToastUtil.showToast("分享失败")
        }
    }
}
