/*
 * Renders a share poster off-screen. The constructor inflates one of four layouts into this
 * FrameLayout according to type, and a setData overload fills that layout's views from an article,
 * a tag or a person entity. startDraw then measures the view at screen width and copies it into a
 * Bitmap. setData must be called before startDraw, because the measured height, and so the bitmap
 * height, depends on the text and images already set; each setData returns this so the calls can
 * be chained. Images that Glide loads asynchronously appear in the snapshot only if they have
 * arrived before startDraw runs.
 */
package com.taldaro.chinafundnews.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.SharePersonInfoAdapter
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.SharePersonBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.common.utils.BitmapUtil
import com.taldaro.common.utils.CodeUtils
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.utils.ScreenUtil
import com.taldaro.common.utils.SizeUtil

import java.math.BigDecimal
import java.util.regex.Matcher

/**
 * type picks the layout once, at construction, and is read-only afterwards, so each poster kind
 * needs its own instance.
 */
class PosterDrawUtil(context: Context, val type: Int = TYPE_NORMAL) : FrameLayout(context) {

    /**
     * TYPE_NORMAL, and any value not listed here, falls through to the article layout.
     */
    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_FLASH = 2
        const val TYPE_YINGHUA = 3
        const val TYPE_PERSON = 4
    }

    /**
     * Captured once at construction and used by draw as the bitmap width; it matches the measured
     * width because layoutView measures with an exact screen-width spec.
     */
    private var mPictureWidth = ScreenUtil.getScreenWidth(context)
    /**
     * With a non-null root, inflate attaches the layout as a child of this FrameLayout and returns
     * the root, so mView is this poster view itself, not the inflated child.
     */
    private var mView: View? = when (type) {
        TYPE_FLASH -> {
            View.inflate(context, R.layout.poster_fast_news, this)
        }
        TYPE_YINGHUA -> {
            View.inflate(context, R.layout.poster_yinghua, this)
        }
        TYPE_PERSON -> {
            View.inflate(context, R.layout.poster_person, this)
        }
        else -> {
            View.inflate(context, R.layout.poster_article, this)
        }
    }

    /**
     * Looks up ids from the article and flash layouts. metaInfo must be non-null, because the !!
     * on the title throws otherwise.
     */
    fun setData(infoBean: InfoBean): PosterDrawUtil {
        findViewById<TextView>(com.taldaro.fundnews.R.id.title_tv).text = infoBean.metaInfo!!.listTitle
        findViewById<TextView>(R.id.time_tv).text = DateUtil.getDateTime(infoBean.metaInfo!!.docPubTime ?: "", "yyyy-MM-dd HH:mm")
        if (type == TYPE_FLASH) {
            // The document content wins; shareDesc is used only when metaInfo, doc or content is
            // null.
            var shareDesc = infoBean.metaInfo?.doc?.content ?: infoBean.metaInfo?.shareDesc
            //正则匹配多个空格用\n换行替换
            shareDesc?.let {
                // Each run of two or more whitespace characters becomes one space followed by
                // (length - 1) newlines, so three spaces become a space plus two line breaks. The
                // replacement holds no '$' or backslash, so appendReplacement copies it literally.
                val pat = Regex("(\\s{2,})").toPattern()
                val matcher: Matcher = pat.matcher(it)
                val sb = StringBuffer()
                while (matcher.find()) {
                    val group = matcher.group(0) ?: ""
                    matcher.appendReplacement(sb, " ${"\n".repeat(group.length - 1)}")
                }
                matcher.appendTail(sb)
                shareDesc = sb.toString()
            }
            findViewById<TextView>(R.id.desc_tv).text = shareDesc
        } else {
            val imageIv = findViewById<ImageView>(R.id.image_iv)
            val source = infoBean.metaInfo!!.source
            if (source != null) {
                findViewById<TextView>(R.id.source_tv).text = "来源：$source"
            } else {
                findViewById<TextView>(R.id.source_tv).visibility = GONE
            }
            // An empty thumbnail list is mapped to null so it hides the image just as a missing
            // list does; only the first thumbnail is ever loaded.
            val thumbnails = infoBean.metaInfo!!.thumbnails?.let { it.ifEmpty { null } }
            thumbnails?.let {
                // The corner radius is 6dp converted to pixels, and the same drawable is passed
                // for both drawable arguments.
                GlideUtil.loadUrl(imageIv.context, imageIv, it[0], RoundedCorners(SizeUtil.dp2px(6f).toInt()), R.drawable.ic_place_holder_smart, R.drawable.ic_place_holder_smart)
                imageIv.visibility = VISIBLE
            } ?: run {
                imageIv.visibility = GONE
            }
        }
        return this
    }

    @SuppressLint("SetTextI18n")
    fun setData(tagsBean: TagsBean, tagsInfo: List<InfoBean>? = null): PosterDrawUtil {
        findViewById<TextView>(R.id.name_tv).text = tagsBean.metaInfo?.labelsName ?: tagsBean.name
        val description = tagsBean.metaInfo?.labelsDesc ?: tagsBean.description
        findViewById<TextView>(R.id.desc_tv).text = "简介：${if (description.isNullOrEmpty()) "他还在思考自己的简介" else description}"
        val ivHead = findViewById<ImageView>(R.id.head_iv)
        // If the URL is empty after replaceLANUrl, the Glide load is skipped and head_iv keeps
        // whatever the layout gives it.
        GlideUtil.replaceLANUrl(getYingHuaHaoHeadImage(tagsBean)).ifEmpty { null }?.let {
            Glide.with(this@PosterDrawUtil)
                .load(it)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .listener(object : RequestListener<Drawable?> {
                    // Returning true tells Glide the failure is handled, so it does not apply an
                    // error drawable itself; the default avatar is set here instead.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                        ivHead.setImageResource(R.drawable.ic_default_avatar)
                        return true
                    }

                    // Returning false lets Glide place the loaded, circle-cropped drawable into
                    // head_iv as usual.
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        return false
                    }
                })
                .placeholder(R.drawable.ic_default_avatar)
                .into(ivHead)
        }
        // Only the first three items are shown; tv2 and tv3 are made visible only when the list is
        // long enough to fill them.
        if (!tagsInfo.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.related_news_ll).visibility = VISIBLE
            findViewById<TextView>(R.id.related_news_tv1).text = tagsInfo[0].metaInfo?.listTitle ?: tagsInfo[0].listTitle ?: ""
            if (tagsInfo.size > 1) {
                findViewById<TextView>(R.id.related_news_tv2).also {
                    it.visibility = VISIBLE
                    it.text = tagsInfo[1].metaInfo?.listTitle ?: tagsInfo[1].listTitle ?: ""
                }
            }
            if (tagsInfo.size > 2) {
                findViewById<TextView>(R.id.related_news_tv3).also {
                    it.visibility = VISIBLE
                    it.text = tagsInfo[2].metaInfo?.listTitle ?: tagsInfo[2].listTitle ?: ""
                }
            }
        }
        val shareUrl = tagsBean.metaInfo?.shareUrl
        if (!shareUrl.isNullOrEmpty()) {
            // The launcher icon is converted to a Bitmap and passed to createQRCode along with the
            // share URL and 200; without a share URL the QR view is left untouched.
            val drawable = resources.getDrawable(R.mipmap.ic_launcher, null)
            val shareIcon = BitmapUtil.drawable2Bitmap(drawable)
            val bitmap = CodeUtils.createQRCode(tagsBean.metaInfo?.shareUrl, 200, shareIcon)
            findViewById<ImageView>(R.id.iv_yhh_share_qr_code).setImageBitmap(bitmap)
        }

        return this
    }

    @SuppressLint("SetTextI18n")
    fun setData(personBean: SharePersonBean, bitmap: Bitmap?): PosterDrawUtil {
        val avatarIv = findViewById<ImageView>(R.id.avatar_iv)
        val fundLxTv = findViewById<TextView>(R.id.fund_lx_tv)
        val fundHyTv = findViewById<TextView>(R.id.fund_hy_tv)
        val fundHyDescTv = findViewById<TextView>(R.id.fund_hy_desc_tv)
        val fundNianTv = findViewById<TextView>(R.id.fund_nian_tv)
        val fundNhTv = findViewById<TextView>(R.id.fund_nh_tv)
        val fundGmTv = findViewById<TextView>(R.id.fund_gm_tv)
        val fundHsTv = findViewById<TextView>(R.id.fund_hs_tv)
        val infoRv = findViewById<RecyclerView>(R.id.info_rv)

        if (bitmap != null) {
            avatarIv.setImageBitmap(bitmap)
        } else {
            avatarIv.setImageResource(R.drawable.ic_place_holder_person)
        }

        //默认值
        val defaultText = resources.getString(R.string.default_text)

        personBean.managerType.let {
            if (it.isNullOrBlank()) {
                // INVISIBLE rather than GONE keeps the view's space, so neighbouring views do not
                // shift.
                fundLxTv.visibility = View.INVISIBLE
            } else {
                fundLxTv.visibility = View.VISIBLE
                fundLxTv.text = personBean.managerType
            }
        }
        personBean.preferKey.let {
            if (it.isNullOrBlank()) {
                // A blank preferKey falls back to a fixed label text.
                fundHyDescTv.text = "偏好行业"
            } else {
                fundHyDescTv.text = personBean.preferKey
            }
        }
        personBean.preferValue.let {
            if (it.isNullOrBlank()) {
                fundHyTv.visibility = View.INVISIBLE
            } else {
                fundHyTv.visibility = View.VISIBLE
                fundHyTv.text = personBean.preferValue
            }
        }
        personBean.managementTime?.let {
            // A present managementTime is rounded to two decimals by getRoundText; when it is
            // null, the default text is shown as is.
            fundNianTv.text = getRoundText(personBean.managementTime ?: defaultText)
        } ?: kotlin.run {
            fundNianTv.text = defaultText
        }
        (personBean.annualReturnAll?.let { (it * 100).toString() } ?: "").let { annualReturn ->
            fundNhTv.text = getRoundPercentText(annualReturn)
            // The value is multiplied by 100 before formatting, so 0.5 becomes "50.0" and then
            // "50.00%". A null value yields an empty string, which BigDecimal cannot parse, so the
            // view shows empty text with no percent sign. setReturnTextColor receives the
            // unformatted string.
            setReturnTextColor(fundNhTv, annualReturn)
        }
        personBean.size?.let {
            fundGmTv.text = getRoundText(personBean.size ?: defaultText)
        } ?: kotlin.run {
            fundGmTv.text = defaultText
        }
        (personBean.benchmarkAnnualReturn?.let { (it * 100).toString() } ?: "").let { benchmarkReturn ->
            fundHsTv.text = getRoundPercentText(benchmarkReturn)
            // Same handling as the annual return above, applied to benchmarkAnnualReturn.
            setReturnTextColor(fundHsTv, benchmarkReturn)
        }

        if (personBean.articles.isNullOrEmpty()) {
            infoRv.visibility = View.GONE
        } else {
            infoRv.visibility = View.VISIBLE
            // A new adapter is attached on each call, and toMutableList hands it a copy of
            // articles.
            val infoAdapter = SharePersonInfoAdapter()
            infoAdapter.setNewInstance(personBean.articles?.toMutableList())
            infoRv.adapter = infoAdapter
        }
        return this
    }

    /**
     * Formats a numeric string to exactly two decimals with ROUND_HALF_DOWN: "2.125" becomes
     * "2.12", "2.126" becomes "2.13" and "3" becomes "3.00". Any text BigDecimal cannot parse,
     * including the empty string, is returned unchanged.
     */
    private fun getRoundText(value: String): String {
        return try {
            BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString()
        } catch (e: Throwable) {
            value
        }
    }

    /**
     * Uses the same rounding as getRoundText and appends a percent sign; unparsable input comes
     * back without the sign.
     */
    private fun getRoundPercentText(value: String): String {
        return try {
            BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString() + "%"
        } catch (e: Throwable) {
            value
        }
    }

    /**
     * Returns null when mView is null or when drawing the snapshot fails.
     */
    fun startDraw(): Bitmap? {
        mView?.let {
            layoutView(it)
            return draw()
        }
        return null
    }

    private fun layoutView(v: View) {
        val screenWidth = ScreenUtil.getScreenWidth(context)
        v.layout(0, 0, screenWidth, ScreenUtil.getScreenHeight(context))
        // Width is forced to the screen width. Height is measured AT_MOST a very large bound, so
        // the view reports its full content height instead of being capped at the screen, and a
        // long poster can be taller than one screen.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 shl 29) - 1, View.MeasureSpec.AT_MOST)
        v.measure(widthMeasureSpec, heightMeasureSpec)
        // The final layout uses the measured size, and draw reads measuredHeight as the bitmap
        // height.
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    }

    private fun draw(): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // A zero measured height makes createBitmap throw; the throw here is caught, but the
            // RGB_565 attempt below is not wrapped.
            bitmap = Bitmap.createBitmap(mPictureWidth, mView!!.measuredHeight, Bitmap.Config.ARGB_8888)
        } catch (e: Throwable) {
            // fall back to the smaller RGB_565 config below
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(mPictureWidth, mView!!.measuredHeight, Bitmap.Config.RGB_565)
        }
        bitmap?.let {
            val canvas = Canvas(it)
            // The white fill shows through any transparent pixels of the snapshot, because
            // getArticleBitmap draws onto a fresh, fully transparent ARGB_8888 bitmap.
            canvas.drawColor(Color.WHITE)
            val paint = Paint().apply {
                isAntiAlias = true
                isDither = true
                isFilterBitmap = true
            }
            try {
                val w = mView!!.measuredWidth
                // getArticleBitmap allocates a second full-size ARGB_8888 bitmap. If that or the
                // draw throws, no bitmap is returned.
                canvas.drawBitmap(getArticleBitmap(mView!!, w, mView!!.measuredHeight), 0f, 0f, paint)
            } catch (e: Throwable) {
                // The outer bitmap is recycled before returning null so its pixel memory is
                // released at once.
                it.recycle()
                return null
            }
        }
        return bitmap
    }

    /**
     * Draws the view's current state, children included, at its laid-out size; w and h are
     * expected to match the measured size that layoutView set.
     */
    private fun getArticleBitmap(view: View, w: Int, h: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

}
