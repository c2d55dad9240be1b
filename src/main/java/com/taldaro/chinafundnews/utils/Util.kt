/*
 * Collects shared helpers for the news screens. They read display fields from InfoBean, PersonBean
 * and TagsBean, colour and fill TextViews, load images through GlideUtil, pick which classify
 * label a document shows, and route a document to the screen for its docType. Several helpers read
 * the UserInfo and TagFocusManager singletons and the current night mode, so their answers follow
 * whatever those hold at call time. The image getters chain: getImageUrl is the fallback for the
 * video and live cover getters, and each ImageView helper ends in GlideUtil.loadUrl. The Int and
 * String startDetailActivity overloads either start a screen from ids or fetch the document with
 * ApiHelper.getDocDetail and hand it to the InfoBean overload.
 */
package com.taldaro.chinafundnews.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.func.ChannelManager
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.func.operation.TagFocusManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.audio.AlbumDetailActivity
import com.taldaro.chinafundnews.ui.common.ArticleDetailActivity
import com.taldaro.chinafundnews.ui.common.DailyFundDetailActivity
import com.taldaro.chinafundnews.ui.subject.SubjectDetailActivity
import com.taldaro.chinafundnews.ui.video.LiveDetailActivity
import com.taldaro.chinafundnews.ui.video.ShortVideoActivity
import com.taldaro.chinafundnews.ui.video.VideoDetailActivity
import com.taldaro.chinafundnews.ui.yinghuahui.ColumnListActivity
import com.taldaro.chinafundnews.ui.yinghuahui.TopicDetailActivity
import com.taldaro.chinafundnews.ui.yinghuahui.YingHuaHaoDetailActivity
import com.taldaro.chinafundnews.widget.FocuStateView
import com.taldaro.common.base.BaseApplication
import com.taldaro.common.http.Config
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.getDayNightColor
import com.taldaro.common.utils.getDayNightRes
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.utils.JsonUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.NightModeConfig
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StringUtil
import com.taldaro.common.utils.ToastUtil
import com.taldaro.common.utils.ValidationUtil

import java.net.URLEncoder
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Returns the list title, or an empty string when metaInfo or listTitle is missing, so callers can
 * assign it to a TextView without a null check.
 */
fun InfoBean.getTitle(): String {
    return metaInfo?.listTitle ?: ""
}

/**
 * A missing metaInfo or docPubTime is passed to DateUtil.getDateTimeStr as an empty string; how
 * that renders is decided by DateUtil.
 */
fun InfoBean.getDateTime(): String {
    return DateUtil.getDateTimeStr(metaInfo?.docPubTime ?: "")
}

/**
 * 设置默认的文本信息
 */
fun setDefaultText(
    tvs: Array<TextView>,
    defaultText: String = " - -",
    @ColorInt textColor: Int = Color.parseColor("#888888")
) {
    // Every view in the array gets the same text and colour; an empty array does nothing.
    for (tv in tvs) {
        tv.text = defaultText
        tv.setTextColor(textColor)
    }
}

/**
 * 根据文本值包含正负号来判断是否显示红/绿/灰色
 * 当文本值为空时，显示默认“ - -”的提示文本
 */
fun setReturnTextColor(tv: TextView, rzhblStr: String) {
    // Empty input shows the placeholder text in grey, and no parse is attempted.
    if (TextUtils.isEmpty(rzhblStr)) {
        setDefaultText(arrayOf(tv))
        return
    }
    try {
        // toFloat accepts signed decimals, so "-1.25" picks the negative colour, "0.00" equals 0f
        // and picks the zero colour, and "3" picks the positive colour.
        val rzhbl = rzhblStr.toFloat()
        if (rzhbl == 0f) {
            tv.setTextColor(Color.parseColor("#888888"))
        } else if (rzhbl < 0) {
            tv.setTextColor(Color.parseColor("#397B2C"))
        } else {
            tv.setTextColor(Color.parseColor("#D9322A"))
        }
    } catch (e: Exception) {
        // Text such as "--" or "1.2%" makes toFloat throw NumberFormatException, which is only
        // printed; the view keeps its previous colour. Only the colour changes here, and the text
        // on the view is left as it is except in the empty case.
        e.printStackTrace()
    }
}

/**
 * 根据文本值包含正负号来判断是否显示不同的颜色
 * 当文本值为空时，显示默认“ - -”的提示文本
 * @param heightColor 正数颜色
 * @param lowColor 负数颜色
 * @param zeroColor 零值颜色
 */
fun setReturnTextColorOther(
    tv: TextView,
    rzhblStr: String,
    @ColorInt heightColor: Int = Color.parseColor("#D9322A"),
    @ColorInt lowColor: Int = Color.parseColor("#397B2C"),
    @ColorInt zeroColor: Int = Color.parseColor("#888888")
) {
    // Same sign rule as setReturnTextColor, with caller-chosen colours; empty input still falls
    // back to the grey placeholder, not to zeroColor.
    if (TextUtils.isEmpty(rzhblStr)) {
        setDefaultText(arrayOf(tv))
        return
    }
    try {
        val rzhbl = rzhblStr.toFloat()
        if (rzhbl == 0f) {
            tv.setTextColor(zeroColor)
        } else if (rzhbl < 0) {
            tv.setTextColor(lowColor)
        } else {
            tv.setTextColor(heightColor)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 手机号码脱敏处理
 */
fun maskPhoneNumber(name: String?): String? {
    // Null and empty input come back unchanged, which is why the result stays nullable.
    if (name.isNullOrEmpty())
        return name
    if (ValidationUtil.checkPhoneNumber(name))
        // Keeps the first three and last four characters and replaces indexes 3 to 6, e.g.
        // "12345678901" becomes "123****8901"; substring(7, 11) needs at least eleven characters.
        return name.substring(0, 3) + "****" + name.substring(7, 11)
    // Anything that fails the phone check, such as a nickname, is returned as is.
    return name
}

/**
 * Prefers the videoDoc cover; when it is empty, getImageUrl checks the video cover again only for
 * docType 7 and otherwise takes the first thumbnail.
 */
fun InfoBean?.getVideoPicUrl(): String {
    val url = this?.metaInfo?.videoDoc?.coverPic ?: ""
    if (TextUtils.isEmpty(url))
        return getImageUrl()
    return url
}

/**
 * Same fallback as getVideoPicUrl, starting from the liveDoc cover.
 */
fun InfoBean?.getLivePicUrl(): String {
    val url = this?.metaInfo?.liveDoc?.coverPic ?: ""
    if (TextUtils.isEmpty(url))
        return getImageUrl()
    return url
}

/**
 * 显示视频标题
 * 标题中#...#之间的内容以textColor突出显示，并用delimiter与后面的正文连接
 */
fun showVideoTitle(
    tv: TextView,
    title: String?,
    @ColorInt textColor: Int = getVideoTitleColor(),
    textSize: Float = 15f,
    textStyle: Int = Typeface.BOLD,
    delimiter: String = " "
) {
    // A null title returns without touching the view, so the old text stays.
    if (title == null) return
    if (title.contains("#")) {
        // The pattern is greedy, so with several # signs group 1 runs from the first # to the
        // last: "#a#b#rest" yields "a#b".
        val p: Pattern = Pattern.compile("#(.*)#")
        val m: Matcher = p.matcher(title)
        if (m.find()) {
            val subStr = m.group(1)
            // Skips the first occurrence of the tag text plus one character for its closing #. For
            // "#Tag#  body", indexOf("Tag") is 1, so the substring starts at 5 and is "  body"
            // before trimming.
            var mainStr = title.substring(title.indexOf(subStr) + subStr.length + 1)
            // For "#Tag#  body" with the default delimiter the text becomes "Tag body", and the
            // styled range is 0 until 3.
            mainStr = "$subStr$delimiter${mainStr.trim()}"
            // textSize is in dp and converted to pixels before being passed with the colour and
            // style for the range 0 until subStr.length.
            tv.text = StringUtil.createTextSpan(
                mainStr,
                0,
                subStr.length,
                textColor,
                SizeUtil.dp2pxInt(textSize),
                textStyle
            )
        } else {
            // A title with a single # has no match and is shown raw, # included.
            tv.text = title
        }
    } else {
        tv.text = title
    }
}

/**
 * Default colour for showVideoTitle, picked from two values by night mode. Default arguments are
 * evaluated on each call, so a mode switch takes effect on the next call.
 */
@ColorInt
fun getVideoTitleColor(): Int {
    return getDayNightColor("#783E07", "#E7C397")
}

/**
 * Returns "" when there is no metaInfo or no usable image; callers pass that straight to Glide.
 */
fun InfoBean?.getImageUrl(): String {
    var url = ""
    val metaInfo = this?.metaInfo
    if (metaInfo != null) {
        // Only docType 7 tries the video cover first; for other types, or when that cover is null
        // or empty, the first thumbnail wins. Later thumbnails are never used.
        if (metaInfo.docType == 7) {
            url = metaInfo.videoDoc?.coverPic ?: ""
        }
        if (TextUtils.isEmpty(url)) {
            val thumbnails = metaInfo.thumbnails
            if (!thumbnails.isNullOrEmpty()) {
                url = thumbnails[0]
            }
        }
    }
    return url
}

/**
 * Uses 6 dp rounded corners by default, and placeResId serves as both placeholder and error image.
 * Any exception is swallowed without logging.
 */
fun showThumbnail(
    iv: ImageView,
    bean: InfoBean?,
    transformation: BitmapTransformation? = RoundedCorners(SizeUtil.dp2pxInt(6f)),
    @DrawableRes placeResId: Int = R.drawable.ic_place_holder
) {
    try {
        iv.showImageByCenterCrop(bean.getImageUrl(), transformation, placeResId, placeResId)
    } catch (e: Exception) {

    }
}

/**
 * Catches and ignores any exception from GlideUtil.loadUrl, so a bad URL cannot crash the caller.
 */
fun ImageView.showImageByCenterCrop(
    url: String,
    transformation: BitmapTransformation? = null,
    @DrawableRes placeResId: Int = R.drawable.ic_place_holder,
    @DrawableRes errorResId: Int = R.drawable.ic_place_holder
) {
    try {
        GlideUtil.loadUrl(this, url, transformation, placeResId, errorResId)
    } catch (e: Exception) {

    }
}

/**
 * Both head-image getters join Config.PERSON_URL and the stored path by plain concatenation, with
 * no replaceLANUrl step, unlike the TagsBean avatar getters.
 */
fun PersonBean?.getBigHeadImage(): String {
    return Config.PERSON_URL + this?.bigHeadImage
}

fun PersonBean?.getSmallHeadImage(): String {
    return Config.PERSON_URL + this?.smallHeadImage
}

/**
 * Uses "" when the bean, its props or avatar is missing, then runs the value through
 * GlideUtil.replaceLANUrl.
 */
fun TagsBean?.getYingHuaHaoHeadImage(): String {
    return GlideUtil.replaceLANUrl(this?.props?.avatar ?: "")
}

fun TagsBean?.getAudioAvatar(): String {
    val url = this?.props?.avatar2 ?: ""
    // avatar2 wins when it has any non-blank text; otherwise avatar is used. Both paths go through
    // replaceLANUrl.
    return if (url.isBlank()) {
        GlideUtil.replaceLANUrl(this?.props?.avatar ?: "")
    } else {
        GlideUtil.replaceLANUrl(url)
    }
}

/**
 * radius is in dp and converted to pixels; a radius of 0 or less loads with no transformation.
 * placeResId is both placeholder and error image.
 */
fun ImageView.showHeadImage(
    bean: PersonBean?,
    showBigHeadImage: Boolean = false,
    radius: Int = 6,
    placeResId: Int = R.drawable.ic_place_holder
) {
    showImageByCenterCrop(
        if (showBigHeadImage) bean.getBigHeadImage() else bean.getSmallHeadImage(),
        if (radius > 0) RoundedCorners(SizeUtil.dp2px(radius.toFloat()).toInt()) else null,
        placeResId,
        placeResId
    )
}

/**
 * Always loads the small head image with a circle crop.
 */
fun ImageView.showCircleHeadImage(
    bean: PersonBean?,
    placeResId: Int = R.drawable.ic_place_holder_circle
) {

    // This loadUrl overload receives the view's context and is not inside a try/catch, unlike
    // showImageByCenterCrop, so exceptions reach the caller.
    GlideUtil.loadUrl(
        context,
        this,
        bean.getSmallHeadImage(),
        CircleCrop(),
        placeResId,
        placeResId
    )
}

/**
 * A null URL becomes "" before replaceLANUrl.
 */
fun ImageView.showCircleHeadImage(
    imageUrl: String?,
    placeResId: Int = R.drawable.ic_place_holder_circle
) {
    GlideUtil.loadUrl(
        context,
        this,
        GlideUtil.replaceLANUrl(imageUrl ?: ""),
        CircleCrop(),
        placeResId,
        placeResId
    )
}

fun ImageView.showUserHeadImage() {
    // The user name is URL-encoded as UTF-8 and ":avatar" is appended afterwards, so the colon
    // itself stays unescaped. A name "a b" gives "a+b:avatar".
    var fileName = URLEncoder.encode(
        UserDataManager.getInstance().userName,
        "utf-8"
    )
    fileName += ":avatar"
    // The file name fills the single %s, giving Config.BASE_URL followed by
    // "uc/api/files/a+b:avatar".
    val imgUrl = String.format(Config.BASE_URL + "uc/api/files/%s", fileName)

    // The default avatar is both placeholder and error image, so it stays visible when the request
    // fails.
    GlideUtil.loadUrl(
        context,
        this,
        imgUrl,
        CircleCrop(),
        R.drawable.ic_default_avatar,
        R.drawable.ic_default_avatar
    )
}

/**
 * 获取文档的第一个一级标签
 */
fun InfoBean?.getFirstLabel(): InfoBean.MetaInfo.Label? {
    // Null when the bean, metaInfo or classify is missing or empty; otherwise the first entry,
    // whatever its kind.
    val classify = this?.metaInfo?.classify
    if (!classify.isNullOrEmpty()) {
        return classify[0]
    }
    return null
}

/**
 * 获取机构专属的标签，如果没有就返回第一个标签
 */
fun InfoBean?.getFirstJigouLabel(): InfoBean.MetaInfo.Label? {
    val classify = this?.metaInfo?.classify
    var label: InfoBean.MetaInfo.Label? = null
    //获取该用户集合中机构的所有文档id集合
    val idSet = HashSet<String>()
    // Only tags whose catetoryId equals jigouId and whose labelDocId is not blank contribute ids;
    // the singleton is read on each call.
    UserInfo.getInstance().tagList?.forEach {
        if (it.catetoryId == UserInfo.getInstance().jigouId) {
            if (!it.metaInfo?.labelDocId.isNullOrBlank())
                idSet.add(it.metaInfo?.labelDocId!!)
        }
    }
    LogUtil.i("JigouLabel", "机构id集合：$idSet")
    // The first label is the default answer, replaced below when some label id is in the set.
    if (!classify.isNullOrEmpty()) {
        label = classify[0]
        LogUtil.i("JigouLabel", "标签集合：$classify")
    }
    // Scans in classify order and keeps the first match, so classify [A, B, C] with set {C, B}
    // returns B.
    if (idSet.isNotEmpty() && !classify.isNullOrEmpty()) {
        for (item in classify) {
            if (idSet.contains(item.id)) {
                label = item
                break
            }
        }
    }
    LogUtil.i("JigouLabel", label.toString())
    return label
}

/**
 * 是否独占的音频标签
 */
fun isExclusiveAudioLabel(label: InfoBean.MetaInfo.Label?): Boolean {
    // True only when the label has a non-blank id and some audioTagList entry has it as labelDocId
    // with exclusiveType 1; a null label or empty list gives false.
    val audioTagList = UserInfo.getInstance().audioTagList
    if (!audioTagList.isNullOrEmpty() && label != null && !label.id.isNullOrBlank()) {
        UserInfo.getInstance().audioTagList?.forEach {
            // forEach is inline, so this return leaves isExclusiveAudioLabel at the first match,
            // logging the label first.
            if (label.id == it.metaInfo?.labelDocId && it.metaInfo?.exclusiveType == 1)
                return true.also {
                    LogUtil.i("AudioLabel", "${label.id} ${label.labelName}")
                }
        }
    }
    return false
}

/**
 * 获取标签列表中第一个属于音频标签集合的标签，没有则返回null
 */
fun getFirstAudioLabel(classify: List<InfoBean.MetaInfo.Label>?): InfoBean.MetaInfo.Label? {
    LogUtil.i("AudioLabel", "音频标签集合：${UserInfo.getInstance().audioTagIdSet}")

    var label: InfoBean.MetaInfo.Label? = null
    // Unlike isExclusiveAudioLabel, this matches against audioTagIdSet and does not look at
    // exclusiveType.
    val idSet = UserInfo.getInstance().audioTagIdSet
    if (!idSet.isNullOrEmpty()) {
        if (!classify.isNullOrEmpty()) {
            for (item in classify) {
                // The comparison with true treats a null set as no match.
                if (UserInfo.getInstance().audioTagIdSet?.contains(item.id) == true) {
                    label = item
                    break
                }
            }
        }
    }
    LogUtil.i("AudioLabel", label.toString())
    return label
}

/**
 * 获取文档的第一个关注的标签
 */
fun InfoBean?.getFirstFocusLabel(): InfoBean.MetaInfo.Label? {
    // Returns the first label in classify order that TagFocusManager reports as contained; labels
    // with null or empty ids are skipped.
    val classify = this?.metaInfo?.classify
    classify?.forEach {
        if (!it.id.isNullOrEmpty() && TagFocusManager.getInstance().contains(it.id!!)) {
            return it
        }
    }
    // With no such label the first label is used, so the result is null only when classify is
    // missing or empty.
    if (!classify.isNullOrEmpty()) {
        return classify[0]
    }
    return null
}

/**
 * 设置Header标题
 */
fun getTitleHeaderView(title: String?): View {
    // Inflated from the application context with no parent, so the view is not attached to
    // anything and the caller must add it.
    val headView =
        LayoutInflater.from(BaseApplication.getInstance())
            .inflate(R.layout.item_title_header, null)

    // Background and text colour follow the night mode at inflation time; a later switch does not
    // restyle an existing header.
    headView.findViewById<View>(R.id.heade_titler_view).run {
        setBackgroundResource(
            getDayNightRes(
                R.drawable.shape_gradient_person_title_bg,
                R.drawable.shape_gradient_person_title_bg_dark
            )
        )
    }
    headView.findViewById<TextView>(R.id.header_title_tv).run {
        text = title
    }
    headView.findViewById<TextView>(R.id.header_title_tv).run {
        setTextColor(getDayNightColor("#32200F", "#B3FFFFFF"))
    }
    return headView
}

/**
 * 初始化文章、视频、直播详情页一级标签布局
 */
fun AppCompatActivity.initDetailLabel(infoBean: InfoBean, labelId: String?, pageName: String? = "") {
    // The safe call skips everything when the activity has no label_ll view.
    val labelLayout = findViewById<LinearLayout>(R.id.label_ll)
    labelLayout?.run {
        // Hidden first, so every early return below leaves the row hidden rather than showing
        // stale content.
        visibility = View.GONE
        var label: InfoBean.MetaInfo.Label? = null
        val classify = infoBean.metaInfo?.classify
        // run is inline, so this return leaves initDetailLabel itself.
        if (classify.isNullOrEmpty()) return
        // Default choice: the first label that is not an exclusive audio label, e.g. [exclusive X,
        // B] gives B.
        for (item in classify) {
            if (!isExclusiveAudioLabel(item)) {
                label = item
                break
            }
        }
        //跳转时传递指定标签，则直接使用该标签
        if (!labelId.isNullOrBlank()) {
            // A matching labelId overrides the default; an unmatched one keeps it.
            for (item in classify) {
                if (labelId == item.id) {
                    label = item
                    break
                }
            }
        }
        label?.apply {
            // Checked again because labelId can select an exclusive audio label; then the row
            // stays hidden.
            if (isExclusiveAudioLabel(this)) return
            visibility = View.VISIBLE
            val labelHeadIv = this@initDetailLabel.findViewById<ImageView>(R.id.label_head_iv)
            val labelNameTv = this@initDetailLabel.findViewById<TextView>(R.id.label_name_tv)
            val labelDescTv = this@initDetailLabel.findViewById<TextView>(R.id.label_desc_tv)
            val labelFocusFSV = this@initDetailLabel.findViewById<FocuStateView>(R.id.label_focus_fsv)

            labelHeadIv.showCircleHeadImage(labelHead)
            labelNameTv.text = labelName
            labelDescTv.text = labelDesc
            labelFocusFSV.bind(this)
            labelFocusFSV.setPageName(pageName)
            labelFocusFSV.setInfoBean(infoBean)

            // Clicking opens YingHuaHaoDetailActivity with the chosen label's id; exclusive audio
            // labels never reach this point.
            setOnClickListener {
                YingHuaHaoDetailActivity.start(
                    this@initDetailLabel,
                    id
                )
            }

        }
    }


}

/**
 * 根据深色模式改变的webview样式地址
 */
fun getStyleUrl(): String {
    // Night mode selects darkconfig_681.js and day mode config.js, both under
    // Config.MOBILE_SET_URL, recomputed on each call.
    return if (NightModeConfig.isDark())
        Config.MOBILE_SET_URL + "darkconfig_681.js"
    else
        Config.MOBILE_SET_URL + "config.js"

}

/**
 * 根据深色模式获取对应的css文件
 */
fun getJsCss(): String {
    // UserInfo keeps one CSS slot per mode; this reads the slot for the mode active now.
    return if (NightModeConfig.isDark()) UserInfo.getInstance().jsCssNight else UserInfo.getInstance().jsCss
}

/**
 * 根据深色模式存储对应的css文件
 */
fun saveJsCss(css: String) {
    // Writes only the current mode's slot, so CSS fetched for one mode must be saved while that
    // mode is still active.
    if (NightModeConfig.isDark()) {
        UserInfo.getInstance().jsCssNight = css
    } else {
        UserInfo.getInstance().jsCss = css
    }
}

/**
 * 根据标签类别跳转到对应的详情或列表页面，包括：听王号、独占音频
 * @param label 标签
 */
fun startLabelDetailActivity(context: Context, label: InfoBean.MetaInfo.Label?) {
    //判断是否为独占的音频，如果是，则跳转到音频列表页，否则跳到听王号等页面
    if (isExclusiveAudioLabel(label)) {
        // A null label is never exclusive, so it goes to YingHuaHaoDetailActivity with a null id.
        AlbumDetailActivity.start(context, label?.id)
    } else {
        YingHuaHaoDetailActivity.start(context, label?.id)
    }
}

/**
 * 根据文档类型跳转到对应的详情或列表页面
 * @param requestCode 是否需要返回详情的请求码
 */
fun startDetailActivity(
    context: Context,
    bean: InfoBean,
    labelId: String? = "",
    requestCode: Int? = null
) {
    // Prints the whole bean through JsonUtil on every call.
    JsonUtil.printObject(bean)
    val docType = bean.metaInfo?.docType
    // toString on a nullable value yields the text "null" when metaInfo or chnlId is missing, and
    // the channel checks below receive that text.
    val chnlId = bean.metaInfo?.chnlId.toString()

    // A null docType, or any value other than 1, 3, 4, 6, 7 or 8, starts nothing.
    if (docType == 1) {
        if (ChannelManager.isGonggao(chnlId) || ChannelManager.isBangdan(chnlId)) {
            DailyFundDetailActivity.start(context, bean, requestCode)
        } else {
            ArticleDetailActivity.start(context, bean, labelId ?: "", requestCode)
        }
    } else if (docType == 3) {
        //专栏、专题
        val metaInfo = bean.metaInfo
        // Only isSpecialDoc == 1 opens SubjectDetailActivity; 0, null or a missing specialDoc
        // opens ColumnListActivity.
        if (metaInfo?.specialDoc?.isSpecialDoc == 1) {
            //专题
            SubjectDetailActivity.start(context, metaInfo?.docId.toString(), requestCode)
        } else {
            //专栏
            ColumnListActivity.start(context, bean, requestCode)
        }
    } else if (docType == 4) {
        CommonWebViewUtil.start(context, bean, requestCode)
    } else if (docType == 6) {
        TopicDetailActivity.start(context, bean, requestCode)
    } else if (docType == 7) {
        //短视频，长视频
        if (ChannelManager.isDsp(chnlId) || bean.metaInfo?.liveLabel == 2) {
            // Starts ShortVideoActivity with a one-item list at index 0 for an isDsp channel or
            // liveLabel 2.
            ShortVideoActivity.startActivity(context, mutableListOf(bean), 0, requestCode)
        } else {
            VideoDetailActivity.start(context, bean, labelId ?: "", requestCode)
        }
    } else if (docType == 8) {
        // docId!! throws NullPointerException when the bean has no docId, so type 8 beans need
        // one.
        LiveDetailActivity.startActivity(context, bean.docId!!, labelId, requestCode)
    }
}


/**
 * 根据文档类型跳转到对应的详情或列表页面
 */
fun startDetailActivity(
    context: Context,
    docType: String?,
    chnlId: String?,
    docId: String?,
    isSpecialDoc: Boolean? = null,
    requestCode: Int? = null
) {
    // Logged before validation, so calls rejected below still appear in the log.
    LogUtil.i(
        "startDetail",
        "docType=$docType、chnlId=$chnlId、channelName=${ChannelManager.getChannelName(chnlId)}、docId：$docId、isSpecialDoc：$isSpecialDoc"
    )
    // All three ids must be non-blank; otherwise nothing starts and no message is shown.
    if (docType.isNullOrBlank() || chnlId.isNullOrBlank() || docId.isNullOrBlank()) {
        return
    }
    // docType is compared as text, so "01" or " 1" match no branch.
    when (docType) {
        "1" -> {
            // isGonggao or isBangdan is checked before isFlash; isFlash items open the article
            // screen with 2, others with 1.
            if (ChannelManager.isGonggao(chnlId) || ChannelManager.isBangdan(chnlId)) {
                DailyFundDetailActivity.start(context, docId, chnlId, requestCode)
            } else if (ChannelManager.isFlash(chnlId)) {
                //快讯作为文章展示
                ArticleDetailActivity.start(context, docId, 2, requestCode)
            } else {
                ArticleDetailActivity.start(context, docId, 1, requestCode)
            }
        }
        "3" -> {
            //专栏、专题
            if (isSpecialDoc == null) {
                // With isSpecialDoc unknown, the document is fetched and routed by the InfoBean
                // overload, which reads specialDoc; labelId becomes "" and requestCode is kept. A
                // failure only prints and shows a network toast.
                ApiHelper.getDocDetail(docId).subscribe({
                    startDetailActivity(context, it, "", requestCode)
                }, {
                    it.printStackTrace()
                    ToastUtil.showToast("网络异常，请检查网络设置！", true)
                })
            } else if (isSpecialDoc) {
                //专题
                SubjectDetailActivity.start(context, docId, requestCode)
            } else {
                //专栏
                ColumnListActivity.start(context, docId, requestCode)
            }
        }
        "4" -> {
            // CommonWebViewUtil needs the full bean, so type 4 is always fetched.
            ApiHelper.getDocDetail(docId).subscribe({
                CommonWebViewUtil.start(context, it, requestCode = requestCode)
            }, {
                it.printStackTrace()
                ToastUtil.showToast("网络异常，请检查网络设置！", true)
            })
        }
        "6" -> {
            // Types 6, 7 and 8 start straight from the ids without a fetch.
            TopicDetailActivity.start(context, docId, requestCode)
        }
        "7" -> {
            //短视频，长视频
            if (ChannelManager.isDsp(chnlId)) {
                // Only isDsp applies here; the liveLabel rule of the InfoBean overload needs the
                // bean.
                ShortVideoActivity.startActivity(context, docId, requestCode)
            } else {
                VideoDetailActivity.start(context, docId, requestCode)
            }
        }
        "8" -> {
            //直播
            LiveDetailActivity.startActivity(context, docId, requestCode = requestCode)
        }
    }
}

/**
 * 根据文档类型跳转到对应的详情或列表页面
 */
fun startDetailActivity(
    context: Context,
    docType: Int,
    docId: Int,
    requestCode: Int? = null
) {
    // No check is made on the ids, so docId 0 is still requested.
    LogUtil.i("startDetail", "docType=$docType、docId：$docId")
    when (docType) {
        1 -> {
            // With no channel id, types 1, 3 and 7 fetch the document and let the InfoBean
            // overload choose; failures show the retry toast, not the network one.
            ApiHelper.getDocDetail("$docId").subscribe({
                startDetailActivity(context, it, "", requestCode)
            }, {
                it.printStackTrace()
                ToastUtil.showToast("跳转出现问题，请稍后再试！", true)
            })
        }
        3 -> {
            //专栏、专题
            ApiHelper.getDocDetail("$docId").subscribe({
                startDetailActivity(context, it, "", requestCode)
            }, {
                it.printStackTrace()
                ToastUtil.showToast("跳转出现问题，请稍后再试！", true)
            })
        }
        // Type 4 hands the fetched bean to CommonWebViewUtil and shows the network toast on
        // failure.
        4 -> {
            ApiHelper.getDocDetail("$docId").subscribe({
                CommonWebViewUtil.start(context, it, requestCode = requestCode)
            }, {
                it.printStackTrace()
                ToastUtil.showToast("网络异常，请检查网络设置！", true)
            })
        }
        // Types 6 and 8 start directly with docId as text, e.g. 123 becomes "123".
        6 -> {
            TopicDetailActivity.start(context, "$docId", requestCode)
        }
        7 -> {
            ApiHelper.getDocDetail("$docId").subscribe({
                startDetailActivity(context, it, "", requestCode)
            }, {
                it.printStackTrace()
                ToastUtil.showToast("跳转出现问题，请稍后再试！", true)
            })
        }
        8 -> {
            //直播
            LiveDetailActivity.startActivity(context, "$docId", requestCode = requestCode)
        }
    }
}

/*
 * Callers use the functions above both as extensions and as plain calls, so each one that is
 * called in the other form also has that form here (JVM names kept apart).
 */
@JvmName("titleOf") fun getTitle(bean: InfoBean) = bean.getTitle()
/**
 * Each plain or extension twin has its own JvmName because a top-level function taking X and an
 * extension on X compile to the same static signature: getTitle(bean) and bean.getTitle() would
 * both become getTitle(InfoBean).
 */
@JvmName("dateTimeOf") fun getDateTime(bean: InfoBean) = bean.getDateTime()
@JvmName("imageUrlOf") fun getImageUrl(bean: InfoBean?) = bean.getImageUrl()
@JvmName("videoPicUrlOf") fun getVideoPicUrl(bean: InfoBean?) = bean.getVideoPicUrl()
@JvmName("livePicUrlOf") fun getLivePicUrl(bean: InfoBean?) = bean.getLivePicUrl()
@JvmName("bigHeadImageOf") fun getBigHeadImage(bean: PersonBean?) = bean.getBigHeadImage()
@JvmName("smallHeadImageOf") fun getSmallHeadImage(bean: PersonBean?) = bean.getSmallHeadImage()
@JvmName("yingHuaHaoHeadImageOf") fun getYingHuaHaoHeadImage(bean: TagsBean?) = bean.getYingHuaHaoHeadImage()
@JvmName("audioAvatarOf") fun getAudioAvatar(bean: TagsBean?) = bean.getAudioAvatar()
@JvmName("showCircleHeadImageOf") fun showCircleHeadImage(iv: ImageView, bean: PersonBean?) = iv.showCircleHeadImage(bean)
@JvmName("showCircleHeadImageUrlOf") fun showCircleHeadImage(iv: ImageView, imageUrl: String?) = iv.showCircleHeadImage(imageUrl)
@JvmName("showUserHeadImageOf") fun showUserHeadImage(iv: ImageView) = iv.showUserHeadImage()
@JvmName("showImageByCenterCropOf") fun showImageByCenterCrop(
    iv: ImageView,
    url: String,
    transformation: BitmapTransformation? = null,
    @DrawableRes placeResId: Int = R.drawable.ic_place_holder,
    @DrawableRes errorResId: Int = R.drawable.ic_place_holder
) = iv.showImageByCenterCrop(url, transformation, placeResId, errorResId)

/**
 * Needs no JvmName: its JVM signature takes one TextView, unlike the array form, and it applies
 * the default text and colour.
 */
fun setDefaultText(tv: TextView) = setDefaultText(arrayOf(tv))
@JvmName("firstAudioLabelOf") fun List<InfoBean.MetaInfo.Label>?.getFirstAudioLabel() = getFirstAudioLabel(this)
@JvmName("titleHeaderViewOf") fun String?.getTitleHeaderView() = getTitleHeaderView(this)
@JvmName("maskPhoneNumberOf") fun String?.maskPhoneNumber() = maskPhoneNumber(this)
@JvmName("setReturnTextColorOtherOf") fun TextView.setReturnTextColorOther(
    rzhblStr: String,
    @ColorInt heightColor: Int = Color.parseColor("#D9322A"),
    @ColorInt lowColor: Int = Color.parseColor("#397B2C"),
    @ColorInt zeroColor: Int = Color.parseColor("#888888")
) = setReturnTextColorOther(this, rzhblStr, heightColor, lowColor, zeroColor)
/**
 * thumbnailOption is passed on as placeResId, so it is both placeholder and error drawable.
 */
@JvmName("showThumbnailOf") fun ImageView.showThumbnail(
    bean: InfoBean?,
    transformation: BitmapTransformation? = RoundedCorners(SizeUtil.dp2pxInt(6f)),
    @DrawableRes thumbnailOption: Int = R.drawable.ic_place_holder
) = showThumbnail(this, bean, transformation, thumbnailOption)
/**
 * Only colour and size are exposed; style and delimiter keep showVideoTitle's defaults, bold and a
 * single space.
 */
@JvmName("showVideoTitleOf") fun TextView.showVideoTitle(
    title: String?,
    @ColorInt textColor: Int = getVideoTitleColor(),
    textSize: Float = 15f
) = showVideoTitle(this, title, textColor, textSize)
/**
 * Both Context forms share the JvmName startDetailActivityOf, which the JVM allows because their
 * parameter lists differ. This one uses labelId "" and no requestCode.
 */
@JvmName("startDetailActivityOf") fun Context.startDetailActivity(bean: InfoBean) = startDetailActivity(this, bean)
/**
 * This form never passes a requestCode.
 */
@JvmName("startDetailActivityOf") fun Context.startDetailActivity(docType: String?, chnlId: String?, docId: String?, isSpecialDoc: Boolean?) =
    startDetailActivity(this, docType, chnlId, docId, isSpecialDoc)
@JvmName("startLabelDetailActivityOf") fun Context.startLabelDetailActivity(label: InfoBean.MetaInfo.Label?) = startLabelDetailActivity(this, label)
/**
 * Plain-call form for code holding the activity as an argument; pageName defaults to "" as in the
 * extension.
 */
@JvmName("initDetailLabelOf") fun initDetailLabel(activity: AppCompatActivity, infoBean: InfoBean, labelId: String?, pageName: String? = "") =
    activity.initDetailLabel(infoBean, labelId, pageName)
