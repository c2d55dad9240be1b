/*
 * Shows a bottom share panel that sends an article, external link, invite, tag page, person card
 * or local picture to social platforms through the Umeng share library, and can also save a drawn
 * poster or copy a link. A newInstance factory packs the data into the arguments Bundle as ints
 * and Gson JSON strings. onAttach reads them back by data type, builds the UMWeb link card and
 * starts downloading a thumbnail into mImage. onCreateView then builds the poster drawer and wires
 * the buttons by entry and share type, and onStart sizes the window. Tapping a platform calls
 * share, which picks a local file, a poster image or the link card, and dismisses the dialog.
 */
package com.taldaro.chinafundnews.ui.common

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zensanex.datacollect.DataAnalysisSdk
import com.zensanex.datacollect.model.bean.SystemLogErrorEvent
import com.zensanex.datacollect.util.ExceptionParseUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.SharePersonBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.utils.PosterDrawUtil
import com.taldaro.chinafundnews.utils.ShareBitmapUtil
import com.taldaro.chinafundnews.utils.ShareUtil
import com.taldaro.chinafundnews.utils.getBigHeadImage
import com.taldaro.common.http.Config
import com.taldaro.common.user.CommonDataManager
import com.taldaro.common.utils.BitmapUtil
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.utils.KeyboardUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.PermissionUtil
import com.taldaro.common.utils.ThreadPoolUtil
import com.taldaro.common.utils.ToastUtil
import com.taldaro.common.widget.dialog.PermissionNotifyDialog
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Type

class ShareDialog : DialogFragment() {
    /**
     * Decides which optional rows appear, as one of the TYPE_SHARE_* values; TYPE_SHARE_PIC also
     * makes share send the drawn poster instead of a link.
     */
    private var mShareType = TYPE_SHARE_ALL
    /**
     * One of the TYPE_* data values; it chooses how onAttach parses the arguments, which poster
     * initView builds and which branch share takes.
     */
    private var mDataType = TYPE_NORMAL
    private var mContext: Context? = null
    var mInfoBean: InfoBean? = null
    var mTagsBean: TagsBean? = null
    /**
     * Last drawn poster, set by sharePoster and the save methods just before it is used.
     */
    var mBitmap: Bitmap? = null
    /**
     * Link card for link shares; null when the data type has no link or createInfoLink finds no
     * URL, and then share only dismisses.
     */
    private var mLink: UMWeb? = null
    private var mUmShareListener: UmShareListener? = null
    private var mPoster: PosterDrawUtil? = null
    private var mTagsInfo: List<InfoBean>? = null
    /**
     * File path of a local picture, used only for TYPE_BITMAP.
     */
    private var mPath: String? = null
    /**
     * Thumbnail prefetched in onAttach; share uses it if the download finished before the tap, and
     * otherwise downloads the image again.
     */
    private var mImage: Bitmap? = null
    /**
     * Remote thumbnail URL for the link card; a blank value means the launcher icon is used
     * instead.
     */
    private var mImagePath: String? = null
    /**
     * Bundle.getInt returns 0 for a missing key, so the invite, picture and person factories,
     * which store no entry type, leave this at 0 and match no ENTRY_TYPE_* value.
     */
    private var mShareEntryType: Int? = null
    private var mPersonBean: SharePersonBean? = null
    /**
     * At most one loading popup is held; hideLoading drops it, so each showLoading inflates a
     * fresh one.
     */
    private var mLoadingWindow: PopupWindow? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Runs before onCreateView, so everything initView and share read is set by then; without
        // arguments nothing is parsed and the defaults stay.
        arguments?.let {
            mShareType = it.getInt(EXTRA_SHARE_TYPE)
            mDataType = it.getInt(EXTRA_DATA_TYPE)
            mShareEntryType = it.getInt(EXTRA_ENTRY_TYPE)
            when (mDataType) {
                // External link: the URL and title are required and the !! throws if either is
                // missing; the description stays unset unless one was passed.
                TYPE_OTHER -> {
                    mLink = ShareUtil.createLink(it.getString(EXTRA_URL)!!, it.getString(EXTRA_TITLE)!!)
                    it.getString(EXTRA_DESC)?.let { desc ->
                        mLink?.description = desc
                    }
                    mImagePath = it.getString(EXTRA_IMAGE)
                }
                // Invite uses the fixed companion texts with the launcher icon as thumbnail and
                // sets no mImagePath, so share also falls back to the launcher icon.
                TYPE_INVITE -> {
                    mLink = ShareUtil.createLink(INVITE_URL, INVITE_TITLE, INVITE_DESC, UMImage(activity, INVITE_THUMB))
                }

                // The info list is optional and the tag's avatar becomes the thumbnail URL;
                // mInfoBean stays null on this path, so createInfoLink yields a link only for the
                // ENTRY_TYPE_YING_HUA_HAO entry.
                TYPE_YINGHUAHAO -> {
                    mTagsBean = Gson().fromJson(it.getString(EXTRA_TAG), TagsBean::class.java)
                    it.getString(EXTRA_INFO)?.let { info ->
                        val type: Type = object : TypeToken<List<InfoBean>>() {}.type
                        mTagsInfo = Gson().fromJson(info, type)
                    }
                    mLink = createInfoLink()
                    mImagePath = mTagsBean?.props?.avatar
                }

                TYPE_BITMAP -> {
                    mPath = it.getString(EXTRA_IMAGE)
                }

                // Person and picture types build no link card; they are shared as images.
                TYPE_PERSON -> {
                    mPersonBean = Gson().fromJson(it.getString(EXTRA_PERSON), SharePersonBean::class.java)
                }

                else -> {
                    // TYPE_NORMAL, TYPE_FLASH, TYPE_LINK and TYPE_VIDEO all arrive here with one
                    // serialized InfoBean; the first thumbnail, if the list is not empty, becomes
                    // the link thumbnail.
                    mInfoBean = Gson().fromJson(it.getString(EXTRA_INFO), InfoBean::class.java)
                    mLink = createInfoLink()
                    mImagePath = mInfoBean?.metaInfo?.thumbnails?.takeIf {
                        it.isNotEmpty()
                    }?.get(0)
                }
            }

            // Prefetch the thumbnail so a later tap can share without waiting; the callbacks only
            // store or log, and runCatching keeps a synchronous failure of the load call from
            // breaking attach.
            val imageUrl = mImagePath
            val sActivity = activity
            if (!imageUrl.isNullOrBlank() && sActivity != null) {
                runCatching {
                    GlideUtil.loadUrlAsBitmap(sActivity, imageUrl, success = {
                        mImage = it
                        LogUtil.i(TAG, "$mImagePath" + "下载成功")
                    }, fail = {
                        LogUtil.i(TAG, "$mImagePath" + "下载失败")
                    })
                }.exceptionOrNull()?.let { tr ->
                    LogUtil.e(TAG, "下载异常:" + tr.message)
                }
            } else {
                LogUtil.i(TAG, "mImagePath null:" + mImagePath + " activity null:" + (activity == null))
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs here and
        // not in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_share, container, false)
        initView(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are applied in onStart, once the dialog and its window exist.
        initParams()
    }

    /**
     * 初始化view
     *
     * @param view
     */
    private fun initView(view: View) {
        // Without a host activity no listener or poster is set up, and the panel is returned with
        // no click handlers.
        if (activity == null) {
            return
        }
        activity?.let { sActivity ->
            mUmShareListener = UmShareListener(sActivity)
            // One poster drawer per data type, with the second constructor argument passed through
            // as is; link, video, other, invite and bitmap types get no poster.
            when (mDataType) {
                TYPE_NORMAL -> {
                    mInfoBean?.let {
                        mPoster = PosterDrawUtil(sActivity, 1).setData(it)
                    }
                }
                TYPE_FLASH -> {
                    mInfoBean?.let {
                        mPoster = PosterDrawUtil(sActivity, 2).setData(it)
                    }
                }
                TYPE_YINGHUAHAO -> {
                    mTagsBean?.let {
                        mPoster = PosterDrawUtil(sActivity, 3).setData(it, mTagsInfo)
                    }
                }

                // The person poster needs the enlarged head image first, so mPoster is set only
                // when the download calls back, with the bitmap on success or null on failure.
                TYPE_PERSON -> {
                    mPersonBean?.let {
                        GlideUtil.loadUrlAsBitmap(sActivity, getBigHeadImage(it.bean), success = { resource ->
                            mPoster = PosterDrawUtil(sActivity, 4).setData(it, resource)
                        }, fail = {
                            mPoster = PosterDrawUtil(sActivity, 4).setData(it, null)
                        })
                    }
                }
            }
            // All four platform buttons go through share with their own SHARE_MEDIA target.
            view.findViewById<View>(R.id.wechat_ll).setOnClickListener {
                share(SHARE_MEDIA.WEIXIN)
            }
            view.findViewById<View>(R.id.friend_ll).setOnClickListener {
                share(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
            view.findViewById<View>(R.id.qq_ll).setOnClickListener { share(SHARE_MEDIA.QQ) }
            view.findViewById<View>(R.id.webo_ll).setOnClickListener { share(SHARE_MEDIA.SINA) }
            // Bottom row choice: the column-list entry shows the copy row without a poster, and
            // the YING_HUA_HAO entry uses processYhhDetailShareDialogBottom. Other entries show
            // poster and copy unless the share type excludes them, and otherwise the whole second
            // row is hidden. For example, the invite factory sets TYPE_SHARE_WITHOUT_COPY with
            // entry 0, so it reaches the last branch.
            if (mShareEntryType == ENTRY_TYPE_COLUMN_LIST) {
                val secondLiner = view.findViewById<LinearLayout>(R.id.second_ll)
                secondLiner.visibility = View.VISIBLE
                val posterLl = view.findViewById<LinearLayout>(R.id.poster_ll)
                posterLl.visibility = View.GONE
                val copyLl = view.findViewById<View>(R.id.copy_ll)
                // The link is computed once here while the view is built, not at click time; an
                // empty result falls back to the fixed invite sentence.
                val strLink = when (mShareEntryType) {
                    ENTRY_TYPE_COLUMN_LIST -> mInfoBean?.metaInfo?.shareUrl
                    else -> mInfoBean?.let {
                        if (it.metaInfo?.linkDoc.isNullOrEmpty()) {
                            "${it.metaInfo?.shareUrl}"
                        } else {
                            "${it.metaInfo?.linkDoc}"
                        }
                    }
                }.let {
                    if (it.isNullOrEmpty()) {
                        "示例新闻APP，邀您一起体验 https://a.app.qq.com/o/simple.jsp?pkgname=com.taldaro.fundnews"
                    } else {
                        it
                    }
                }
                // Copying shows a toast and then dismisses the dialog.
                copyLl.setOnClickListener {
                    KeyboardUtil.copyToClipboard(activity!!, "$strLink")
                    ToastUtil.showToast("已复制到剪贴板")
                    dismiss()
                }
            } else if (mShareEntryType == ENTRY_TYPE_YING_HUA_HAO) {
                processYhhDetailShareDialogBottom(view)
            } else if (mShareType != TYPE_SHARE_WITHOUT_COPY && mShareType != TYPE_SHARE_PIC) {
                // Reached for other entries when the share type is TYPE_SHARE_ALL or
                // TYPE_SHARE_WITHOUT_POSTER.
                val posterLl = view.findViewById<View>(R.id.poster_ll)
                if (mShareType == TYPE_SHARE_WITHOUT_POSTER) {
                    posterLl.visibility = View.GONE
                } else {
                    // On API 23 to 28 an explanation dialog is shown first and saving starts from
                    // its callback; other versions save at once, and saveNormalPoster repeats the
                    // same version check before asking for storage permission.
                    posterLl.setOnClickListener {
                        activity?.let { dialogActivity ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                PermissionNotifyDialog.newInstance()
                                    .setContext(posterLl.context)
                                    .setPermissionType(1)
                                    .setPermissionDesc(getString(R.string.store_permission_desc))
                                    .setOnViewListener {
                                        saveNormalPoster(posterLl.context)
                                    }
                                    .show(dialogActivity.supportFragmentManager)
                            } else {
                                saveNormalPoster(posterLl.context)
                            }
                        }
                    }
                }
                val copyLl = view.findViewById<View>(R.id.copy_ll)
                // Common webview entries copy the URL from the arguments, and other entries prefer
                // the article's linkDoc over its shareUrl.
                val strLink = when (mShareEntryType) {
                    ENTRY_TYPE_COLUMN_LIST -> mInfoBean?.metaInfo?.shareUrl
                    ENTRY_TYPE_COMMON_WEBVIEW -> {
                        arguments?.getString(EXTRA_URL)
                    }
                    else -> mInfoBean?.let {
                        if (it.metaInfo?.linkDoc.isNullOrEmpty()) {
                            "${it.metaInfo?.shareUrl}"
                        } else {
                            "${it.metaInfo?.linkDoc}"
                        }
                    }
                }.let {
                    if (it.isNullOrEmpty()) {
                        "示例新闻APP，邀您一起体验 https://a.app.qq.com/o/simple.jsp?pkgname=com.taldaro.fundnews"
                    } else {
                        // A non-empty link gets statistics parameters added with the article's
                        // docId. If that throws, the error is logged and reported as a system log
                        // event to the analytics SDK, and the plain link is used.
                        try {
                            ShareUtil.linkWithStat(it, mInfoBean?.docId)
                        } catch (e: Exception) {
                            LogUtil.d("ShareDialog_411", "拼接链接失败：" + e.message)
                            DataAnalysisSdk.SystemLogEvent(
                                SystemLogErrorEvent(
                                    msg = e.message,
                                    stack = ExceptionParseUtil.getExceptionStackString(e)
                                )
                            )
                            it
                        }
                    }
                }
                copyLl.setOnClickListener {
                    KeyboardUtil.copyToClipboard(activity!!, "$strLink")
                    ToastUtil.showToast("已复制到剪贴板")
                    dismiss()
                }
            } else {
                // Picture-only and no-copy share types show just the platform row.
                val secondLiner = view.findViewById<LinearLayout>(R.id.second_ll)
                secondLiner.visibility = View.GONE
            }

            view.findViewById<View>(R.id.cancel_tv).setOnClickListener { dismiss() }
            // Applied last so the grey filter covers the whole inflated panel.
            judgeShowMournModel(view)
        }
    }

    /**
     * 保存普通圖文正常海报图片
     */
    internal fun saveNormalPoster(context: Context) {
        // On API 23 to 28 storage permission is requested first, and a false result from
        // PermissionUtil ends the call without saving.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { //在API 23及以上隐式判断是否需要动态申请权限
            if (!PermissionUtil.requestReadWritePermissions(activity!!)) {
                return
            }
        }
        // The poster is drawn on the calling thread and only the gallery write runs on the pool
        // thread. After it, the toast and dismiss are posted back to the UI thread if the activity
        // still exists. The file name is poster_ plus the article's docId.
        mBitmap = mPoster?.startDraw()

        ThreadPoolUtil.getInstance().execute {
            BitmapUtil.saveImageToGallery(context, mBitmap, "poster_" + mInfoBean!!.metaInfo!!.docId)
            activity?.runOnUiThread {
                ToastUtil.showToast("已保存到图库")
                dismiss()
            }
        }
    }

    /**
     * 英华号详情动态设置dialog底部的分享区域
     */
    private fun processYhhDetailShareDialogBottom(view: View) {
        // Same poster flow as the general branch, but it saves the tag poster; the copy row uses
        // the tag's shareUrl.
        val posterLl = view.findViewById<View>(R.id.poster_ll)
        posterLl.setOnClickListener {
            activity?.let { dialogActivity ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    PermissionNotifyDialog.newInstance()
                        .setContext(posterLl.context)
                        .setPermissionType(1)
                        .setPermissionDesc(getString(R.string.store_permission_desc))
                        .setOnViewListener {
                            saveYhhSharePicture(posterLl.context)
                        }
                        .show(dialogActivity.supportFragmentManager)
                } else {
                    saveYhhSharePicture(posterLl.context)
                }
            }
        }

        //分享区域的复制功能
        val copyLl = view.findViewById<View>(R.id.copy_ll)
        // A missing or empty shareUrl falls back to the invite sentence, and no statistics
        // parameters are added here.
        val strLink = mTagsBean?.metaInfo?.shareUrl.let {
            if (it.isNullOrEmpty()) {
                "示例新闻APP，邀您一起体验 https://a.app.qq.com/o/simple.jsp?pkgname=com.taldaro.fundnews"
            } else {
                it
            }
        }
        copyLl.setOnClickListener {
            KeyboardUtil.copyToClipboard(activity!!, "$strLink")
            ToastUtil.showToast("已复制到剪贴板")
            dismiss()
        }
    }

    /**
     * 保存英华号深度合作海报图片
     */
    internal fun saveYhhSharePicture(context: Context) {
        // Same permission and threading order as saveNormalPoster; the gallery name is
        // ying_hua_hao_ plus the tag's labelDocId.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) { //在API 23及以上隐式判断是否需要动态申请权限
            if (!com.taldaro.common.utils.PermissionUtil.requestReadWritePermissions(activity!!)) {
                return
            }
        }
        mBitmap = mPoster?.startDraw()

        ThreadPoolUtil.getInstance().execute {
            BitmapUtil.saveImageToGallery(context, mBitmap, "ying_hua_hao_" + mTagsBean!!.metaInfo!!.labelDocId)
            activity?.runOnUiThread {
                ToastUtil.showToast("已保存到图库")
                dismiss()
            }
        }
    }

    /**
     * 创建分享链接
     */
    private fun createInfoLink(): UMWeb? {
        // Builds the link card from whichever bean onAttach parsed. For the YING_HUA_HAO entry an
        // empty tag shareUrl gives null, and a missing name or description becomes an empty
        // string. Otherwise the column-list entry uses shareUrl without a docId, and other entries
        // prefer linkDoc and pass the docId. For example, an empty linkDoc with a set shareUrl
        // gives shareUrl, and when both are set linkDoc wins. The result is null when no InfoBean
        // was parsed.
        when (mShareEntryType) {
            ENTRY_TYPE_YING_HUA_HAO -> {
                val url = if (mTagsBean?.metaInfo?.shareUrl.isNullOrEmpty()) ""
                else mTagsBean?.metaInfo?.shareUrl ?: ""
                if (url.isEmpty()) {
                    return null
                }
                return ShareUtil.createLink(
                    url,
                    mTagsBean?.metaInfo?.labelsName ?: "",
                    mTagsBean?.metaInfo?.labelsDesc ?: ""
                )
            }
            else -> {
                mInfoBean?.let {
                    val shareUrl = when (mShareEntryType) {
                        ENTRY_TYPE_COLUMN_LIST -> it.metaInfo!!.shareUrl!!
                        else -> if (it.metaInfo!!.linkDoc.isNullOrEmpty()) it.metaInfo!!.shareUrl!! else it.metaInfo!!.linkDoc!!
                    }
                    return when (mShareEntryType) {
                        ENTRY_TYPE_COLUMN_LIST -> {
                            ShareUtil.createLink(shareUrl, it.metaInfo!!.listTitle!!, it.metaInfo!!.shareDesc)
                        }
                        else -> {
                            ShareUtil.createLink(shareUrl, it.metaInfo!!.listTitle!!, it.metaInfo!!.shareDesc, null, it.docId)
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * 按数据类型分享本地图片、海报或链接
     */
    private fun share(share_media: SHARE_MEDIA) {
        // A detached dialog has no activity to share from, so nothing happens and the dialog stays
        // open.
        if (activity == null) {
            LogUtil.e(TAG, "activity null:" + (activity == null))
            return
        }
        // Order of choice: a local picture for TYPE_BITMAP, then the drawn poster for
        // TYPE_SHARE_PIC, otherwise the link card; image shares dismiss right after handing off.
        if (mDataType == TYPE_BITMAP) {
            shareBitmap(share_media)
            dismiss()
        } else if (mShareType == TYPE_SHARE_PIC) {
            sharePoster(share_media)
            dismiss()
        } else {
            // For link-type data shared to SINA the description is replaced with the title; this
            // changes mLink itself, so later shares from the same dialog keep it.
            if (mDataType == TYPE_LINK && share_media == SHARE_MEDIA.SINA) {
                mLink?.description = mLink?.title
            }
            when {
                mLink == null -> {
                    LogUtil.i(TAG, "mLink is null")
                    dismiss()
                }
                mImagePath.isNullOrBlank() -> {
                    LogUtil.i(TAG, "mImagePath is null")
                    mLink?.setThumb(UMImage(activity, R.mipmap.ic_launcher))
                    ShareUtil.getInstance().shareLink(activity!!, mLink!!, share_media, mUmShareListener)
                    dismiss()
                }
                mImage != null -> {
                    LogUtil.i(TAG, "mImage isn't null")
                    mLink?.setThumb(UMImage(activity, mImage))
                    ShareUtil.getInstance().shareLink(activity!!, mLink!!, share_media, mUmShareListener)
                    dismiss()
                }
                else -> {
                    // The callbacks may arrive after the activity has begun finishing, so the
                    // share runs only on a live activity, and both outcomes hide the popup and
                    // dismiss. A failed download still shares, with the launcher icon. runCatching
                    // only covers exceptions thrown before the load call returns, and then hides
                    // the popup.
                    runCatching {
                        showLoading(activity!!)
                        GlideUtil.loadUrlAsBitmap(activity!!, mImagePath!!, success = { resource ->
                            LogUtil.i(TAG, "下载成功")
                            hideLoading()
                            activity?.let { sActivity ->
                                if (!sActivity.isFinishing && !sActivity.isDestroyed) {
                                    mLink!!.setThumb(UMImage(sActivity, resource))
                                    ShareUtil.getInstance().shareLink(sActivity, mLink!!, share_media, mUmShareListener)
                                }
                            }
                            dismiss()
                        }, fail = {
                            LogUtil.i(TAG, "下载失败")
                            hideLoading()
                            activity?.let { sActivity ->
                                if (!sActivity.isFinishing && !sActivity.isDestroyed) {
                                    mLink!!.setThumb(UMImage(sActivity, R.mipmap.ic_launcher))
                                    ShareUtil.getInstance().shareLink(sActivity, mLink!!, share_media, mUmShareListener)
                                }
                            }
                            dismiss()
                        })
                    }.exceptionOrNull()?.let { tr ->
                        LogUtil.e(TAG, "分享异常：" + tr.message)
                        hideLoading()
                    }
                }
            }
        }
    }

    /**
     * 分享海报
     */
    private fun sharePoster(share_media: SHARE_MEDIA) {
        // Draws the current poster. For TYPE_FLASH the result goes through
        // ShareBitmapUtil.getFlashBitmap and is replaced only when that returns a bitmap. With no
        // poster drawer mBitmap is null and nothing is shared.
        mBitmap = mPoster?.startDraw()
        if (mDataType == TYPE_FLASH) {
            ShareBitmapUtil.getFlashBitmap(mBitmap)?.let {
                mBitmap = it
            }
        }

        mBitmap?.let {
            // Debug-only size log in KB: for example, a 1080 x 1920 ARGB_8888 bitmap has 4320 row
            // bytes, and 4320 × 1920 / 1024.0 = 8100.0.
            if (Config.DEBUG) {
                LogUtil.i(TAG, "图片宽高：${it.width} x ${it.height}，图片大小：${it.rowBytes * it.height / 1024.toDouble()}")
            }
            // The image is sent with a separate thumbnail copy set to scale and JPEG compression,
            // while the full image keeps default settings.
            val umImage = UMImage(activity, it).apply {
                compressStyle = UMImage.CompressStyle.SCALE
                compressFormat = Bitmap.CompressFormat.JPEG
            }

            val thumbImg = UMImage(activity, it)
            thumbImg.setThumb(umImage)
            ShareUtil.getInstance().shareImg(activity!!, thumbImg, share_media, mUmShareListener)
        }
    }

    /**
     * 分享本地图片
     *
     * @param share_media
     */
    private fun shareBitmap(share_media: SHARE_MEDIA) {
        // Without a path nothing is shared, though share still dismisses; the file is wrapped
        // twice as in sharePoster, with the compressed copy serving as thumbnail.
        mPath?.let {
            val file = File(it)
            val umImage = UMImage(activity, file).apply {
                compressStyle = UMImage.CompressStyle.SCALE
                compressFormat = Bitmap.CompressFormat.JPEG
            }
            val thumbImg = UMImage(activity, file)
            thumbImg.setThumb(umImage);
            ShareUtil.getInstance().shareImg(activity!!, thumbImg, share_media, mUmShareListener)
        }
    }

    /**
     * 设置dialog 的大小
     */
    private fun initParams() {
        // Makes the dialog a full-width, content-height sheet pinned to the bottom, with a light
        // 0.3 dim and a slide animation; dialog!! relies on onStart running after the dialog
        // exists.
        dialog!!.window?.let {
            val params = it.attributes
            params.dimAmount = 0.3f
            params.gravity = Gravity.BOTTOM
            params.width = context!!.resources.displayMetrics.widthPixels
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.setWindowAnimations(R.style.AnimTranslateBottom) //设置Style
            it.attributes = params
        }

        isCancelable = true
    }

    fun show(manager: FragmentManager) {
        // Uses the class name as the fragment tag.
        super.show(manager, ShareDialog::class.java.name)
    }

    /**
     * 展示loading
     * @param activity Activity?
     */
    fun showLoading(activity: Activity?) {
        // Hiding first keeps at most one popup on screen; the popup is focusable and centred on
        // the activity's decor view.
        hideLoading()
        if (activity != null) {
            if (mLoadingWindow == null) {
                val view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null)
                mLoadingWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                    contentView = view
                }
            }
            mLoadingWindow?.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        }
    }

    /**
     * 隐藏loading
     */
    fun hideLoading() {
        // Does nothing when no popup is held.
        mLoadingWindow?.let {
            it.dismiss()
            mLoadingWindow = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the context and listener references held since attach and view creation.
        mContext = null
        mUmShareListener = null
    }

    /**
     * U-share listener
     */
    class UmShareListener(activityParam: Activity) : UMShareListener {
        private var activity: Activity? = WeakReference(activityParam).get()
        private val shareDialog: ShareDialog = ShareDialog()

        /**
         * Handed to every ShareUtil call; all four callbacks are empty, so results, errors and
         * cancels give no feedback in this dialog.
         */
        override fun onResult(share_media: SHARE_MEDIA) {
        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
        }

        override fun onCancel(share_media: SHARE_MEDIA) {
        }

        override fun onStart(share_media: SHARE_MEDIA) {
        }
    }

    /**
     * 判断是否开启哀悼模式，开启则把分享底层也设置哀悼模式（置灰）
     * @param view View
     */
    fun judgeShowMournModel(view: View) {
        // When openMournModel is set, zero saturation in the layer paint renders the whole panel
        // in grey; any exception is ignored and leaves the colours unchanged.
        if (CommonDataManager.getInstance().openMournModel) {
            try {
                val paint = Paint()
                val matric = ColorMatrix()
                matric.setSaturation(0f)
                paint.colorFilter = ColorMatrixColorFilter(matric)
                view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        /**
         * Argument keys are private, so callers go through the newInstance factories, which write
         * matching keys.
         */
        private const val EXTRA_SHARE_TYPE = "EXTRA_SHARE_TYPE"
        private const val EXTRA_DATA_TYPE = "EXTRA_DATA_TYPE"
        private const val EXTRA_INFO = "EXTRA_INFO"
        private const val EXTRA_URL = "EXTRA_URL"
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_DESC = "EXTRA_DESC"
        private const val EXTRA_IMAGE = "EXTRA_IMAGE"
        private const val EXTRA_TAG = "EXTRA_TAG"
        private const val EXTRA_ENTRY_TYPE = "EXTRA_ENTRY_TYPE"
        private const val EXTRA_PERSON = "EXTRA_PERSON"
        /**
         * Entry types record where the dialog was opened from; they pick the bottom row layout and
         * the link URL.
         */
        const val ENTRY_TYPE_COLUMN_LIST = 1
        const val ENTRY_TYPE_OTHER = 2
        const val ENTRY_TYPE_YING_HUA_HAO = 3
        const val ENTRY_TYPE_COMMON_WEBVIEW = 4    // 公共webview
        /**
         * Share types decide which optional rows show and, for TYPE_SHARE_PIC, that the poster is
         * what gets shared.
         */
        const val TYPE_SHARE_ALL = 1//分享所有
        const val TYPE_SHARE_WITHOUT_POSTER = 2//分享，没有海报
        const val TYPE_SHARE_WITHOUT_COPY = 3//分享，没有拷贝链接
        const val TYPE_SHARE_PIC = 4//分享图片
        /**
         * Data types say what the arguments hold.
         */
        const val TYPE_NORMAL = 1//常规
        const val TYPE_FLASH = 2//快讯
        const val TYPE_LINK = 3//链接形式
        const val TYPE_VIDEO = 4
        const val TYPE_OTHER = 5//其他（外链、App推荐）
        const val TYPE_INVITE = 6//邀请好友
        const val TYPE_YINGHUAHAO = 7//英华号点详情
        const val TYPE_BITMAP = 8//分享bitmap

        const val TYPE_PERSON = 9//人物

        private const val TAG = "ShareDialog"
        /**
         * Fixed texts and link for the invite card; INVITE_THUMB is the launcher icon.
         */
        private const val INVITE_DESC = "我正在使用示例新闻APP，邀请您点击下载，随时掌握资管最新动态，与您共同见证复利的力量"
        private const val INVITE_TITLE = "示例新闻APP，邀您一起体验"
        private const val INVITE_URL = "https://a.app.qq.com/o/simple.jsp?pkgname=com.taldaro.fundnews"
        private val INVITE_THUMB = R.mipmap.ic_launcher

        /**
         * Article share: the bean travels as Gson JSON in the Bundle and onAttach parses it back;
         * the defaults are normal data, all rows and the other entry.
         */
        fun newInstance(info: InfoBean, dataType: Int = TYPE_NORMAL, shareType: Int = TYPE_SHARE_ALL, shareEntryType: Int = ENTRY_TYPE_OTHER): ShareDialog {
            val shareDialog = ShareDialog()
            val bundle = Bundle()
            bundle.putInt(EXTRA_SHARE_TYPE, shareType)
            bundle.putInt(EXTRA_DATA_TYPE, dataType)
            bundle.putString(EXTRA_INFO, Gson().toJson(info))
            bundle.putInt(EXTRA_ENTRY_TYPE, shareEntryType)
            shareDialog.arguments = bundle
            return shareDialog
        }

        /**
         * @param url 要分享的链接
         * @param title 要分享的标题
         * @param desc 要分享的描述，为空默认使用title
         * @param image 要分享的图片，为空默认使用图标
         * @param shareType 分享类型
         * @param shareEntryType 分享的入口 2 其它入口
         */
        fun newInstance(url: String,
                        title: String,
                        image: String? = null,
                        desc: String? = null,
                        shareType: Int = TYPE_SHARE_WITHOUT_POSTER,
                        shareEntryType: Int = ENTRY_TYPE_OTHER): ShareDialog {
            // Always TYPE_OTHER data; the image and description keys are written only when given,
            // so otherwise onAttach reads null and keeps the defaults.
            val shareDialog = ShareDialog()
            val bundle = Bundle()
            bundle.putInt(EXTRA_SHARE_TYPE, shareType)
            bundle.putInt(EXTRA_DATA_TYPE, TYPE_OTHER)
            bundle.putString(EXTRA_URL, url)
            bundle.putString(EXTRA_TITLE, title)
            image?.let {
                bundle.putString(EXTRA_IMAGE, it)
            }
            desc?.let {
                bundle.putString(EXTRA_DESC, it)
            }
            bundle.putInt(EXTRA_ENTRY_TYPE, shareEntryType)
            shareDialog.arguments = bundle
            return shareDialog
        }

        /**
         * Invite: fixed texts, no copy row and no entry type key.
         */
        fun newInstance(): ShareDialog {
            val shareDialog = ShareDialog()
            val bundle = Bundle()
            bundle.putInt(EXTRA_SHARE_TYPE, TYPE_SHARE_WITHOUT_COPY)
            bundle.putInt(EXTRA_DATA_TYPE, TYPE_INVITE)
            shareDialog.arguments = bundle
            return shareDialog
        }

        /**
         * The list is serialized even when null, giving the JSON text null, which Gson parses back
         * into a null list in onAttach.
         */
        fun newInstance(tag: TagsBean, infos: List<InfoBean>?, shareEntryType: Int = ENTRY_TYPE_YING_HUA_HAO): ShareDialog {
            val shareDialog = ShareDialog()
            val bundle = Bundle()
            bundle.putInt(EXTRA_SHARE_TYPE, TYPE_SHARE_ALL)
            bundle.putInt(EXTRA_DATA_TYPE, TYPE_YINGHUAHAO)
            bundle.putString(EXTRA_TAG, Gson().toJson(tag))
            bundle.putString(EXTRA_INFO, Gson().toJson(infos))
            bundle.putInt(EXTRA_ENTRY_TYPE, shareEntryType)
            shareDialog.arguments = bundle
            return shareDialog
        }

        /**
         * Picture sharing: the path must point to a readable local file for shareBitmap.
         */
        fun newInstance(picPath: String): ShareDialog {
            val shareDialog = ShareDialog()
            val bundle = Bundle()
            bundle.putInt(EXTRA_SHARE_TYPE, TYPE_SHARE_PIC)
            bundle.putInt(EXTRA_DATA_TYPE, TYPE_BITMAP)
            bundle.putString(EXTRA_IMAGE, picPath)
            shareDialog.arguments = bundle
            return shareDialog
        }

        /**
         * Person card: shared as the poster drawn once the head image download calls back.
         */
        fun newInstance(personBean: SharePersonBean): ShareDialog {
            val shareDialog = ShareDialog()
            val bundle = Bundle()
            bundle.putInt(EXTRA_SHARE_TYPE, TYPE_SHARE_PIC)
            bundle.putInt(EXTRA_DATA_TYPE, TYPE_PERSON)
            bundle.putString(EXTRA_PERSON, Gson().toJson(personBean))
            shareDialog.arguments = bundle
            return shareDialog
        }
    }
}
