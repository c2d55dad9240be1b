/*
 * Renders a mixed news feed with load-more support, choosing each row's layout from the InfoBean's
 * itemType. Type 11 rows split the title into a name and a headline, then ask the server for the
 * article's persons to replace the image. Type 3 rows show only a special-topic picture. Every
 * other type goes through initNews, which sets the flag icon, the speech button, the thumbnail,
 * and a flexbox of labels followed by the date.
 */
package com.taldaro.chinafundnews.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.utils.getDateTime
import com.taldaro.chinafundnews.utils.getImageUrl
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.showCircleHeadImage
import com.taldaro.chinafundnews.utils.showImageByCenterCrop
import com.taldaro.chinafundnews.utils.showThumbnail
import com.taldaro.chinafundnews.utils.startLabelDetailActivity
import com.taldaro.chinafundnews.widget.StateTextView
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.DrawableUtil
import com.taldaro.common.utils.NightModeConfig
import com.taldaro.common.utils.SizeUtil

class NewsFeatureAdapter(private val view: IBaseView) : BaseMultiItemQuickAdapter<InfoBean,
        BaseViewHolder>(), LoadMoreModule {

    /**
     * Types 1, 4, 6, 7 and 8 share one layout and are all bound by initNews; only types 3 and 11
     * get their own layouts.
     */
    init {
        addItemType(11, R.layout.item_news_fshly)
        // 专题
        addItemType(3, R.layout.item_news_special)
        addItemType(1, R.layout.item_news_feature)
        addItemType(4, R.layout.item_news_feature)
        addItemType(6, R.layout.item_news_feature)
        addItemType(7, R.layout.item_news_feature)
        addItemType(8, R.layout.item_news_feature)
    }

    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        when (item.itemType) {
            3 -> {
                initSpecial(holder, item)
            }
            11 -> {
                initFshly(holder, item)
            }
            else -> {
                initNews(holder, item)
            }
        }
    }

    private fun initFshly(holder: BaseViewHolder, item: InfoBean) {
        // The title is split at the full-width colon. "Name：Headline" puts "Name" in fan_name_tv
        // and "Headline" in fan_title_tv, while a title without that colon hides the name view and
        // shows the whole title.
        val split = getTitle(item).split("：")
        if (split.size > 1) {
            holder.setGone(R.id.fan_name_tv, false)
                    .setText(R.id.fan_name_tv, split[0])
                    .setText(R.id.fan_title_tv, split[1])
        } else {
            holder.setGone(R.id.fan_name_tv, true)
                    .setText(R.id.fan_title_tv, getTitle(item))
        }

        holder.getView<ImageView>(R.id.fan_content_iv).showImageByCenterCrop(getImageUrl(item),
                CircleCrop(), R.drawable.ic_place_holder_circle, R.drawable.ic_place_holder_circle)

        // The view is tagged with the docId before the asynchronous person lookup, and the
        // callback draws the head image only if the tag still matches. This keeps a row that was
        // recycled for another item from being overwritten. A null docId is sent and compared as
        // an empty string, and an empty person list leaves the circular image in place.
        val contentIv = holder.getView<ImageView>(R.id.fan_content_iv)
        val docId = item.docId ?: ""
        contentIv.setTag(R.id.fan_content_iv, docId)
        ApiHelper.getArticlePersons(docId)
                .subscribe(object : CustomObserver<List<PersonBean>>(view, false, false) {
                    override fun onSuccess(response: List<PersonBean>) {
                        if (response.isNotEmpty() && contentIv.getTag(R.id.fan_content_iv) == docId) {
                            contentIv.showCircleHeadImage(response[0])
                        }
                    }
                })
    }

    private fun initSpecial(holder: BaseViewHolder, item: InfoBean) {
        holder.getView<ImageView>(R.id.content_iv)
                .showImageByCenterCrop(item.metaInfo?.specialDoc?.pic ?: "",
                        RoundedCorners(SizeUtil.dp2pxInt(6F)))
    }

    /**
     * Fills the shared feature layout; the speech icon is hidden whenever
     * SpeechHelper.info2SpeechBean returns null for the item.
     */
    private fun initNews(holder: BaseViewHolder, item: InfoBean) {
        // 标签
        initFlag(holder, item)

        // 播报
        holder.setGone(
                R.id.speech_iv,
                SpeechHelper.info2SpeechBean(item) == null
        )

        // 标题
        holder.getView<StateTextView>(com.taldaro.fundnews.R.id.title_tv)
                .bind(item.docId)

        // 缩略图
        holder.getView<ImageView>(R.id.content_iv)
                .showThumbnail(item)

        // 标签
        initLabel(context, holder, item)
    }

    /**
     * Maps metaInfo.specialTag values 8, 9 and 10 to a flag; any other value, or a missing
     * metaInfo, hides label_iv and shows the plain title.
     */
    private fun initFlag(holder: BaseViewHolder, data: InfoBean) {
        var flag = when (data.metaInfo?.specialTag) {
            8 -> "品牌"
            9 -> "原创"
            10 -> "媒体号"
            else -> ""
        }
        holder.setGone(R.id.label_iv, flag.isBlank())
        // Flagged titles get leading spaces to leave room for the label image: nine spaces for the
        // two-character flags and twelve for the three-character one. Each branch also clears the
        // drawable slot it does not use, so a recycled view drops the previous row's label.
        when (flag) {
            "品牌" -> {
                holder.setBackgroundResource(R.id.label_iv, 0)
                        .setImageResource(R.id.label_iv, R.drawable.ic_label_pp)
                        .setText(com.taldaro.fundnews.R.id.title_tv, "         ${getTitle(data)}")
            }
            "原创" -> {
                holder.setImageDrawable(R.id.label_iv, null)
                        .setBackgroundResource(R.id.label_iv, R.drawable.ic_label_yc)
                        .setText(com.taldaro.fundnews.R.id.title_tv, "         ${getTitle(data)}")
            }
            "媒体号" -> {
                holder.setImageDrawable(R.id.label_iv, null)
                        .setBackgroundResource(R.id.label_iv, R.drawable.ic_label_yhh)
                        .setText(com.taldaro.fundnews.R.id.title_tv, "            ${getTitle(data)}")
            }
            else -> {
                holder.setText(com.taldaro.fundnews.R.id.title_tv, getTitle(data))
            }
        }
    }

    private fun initLabel(context: Context, holder: BaseViewHolder, data: InfoBean) {
        // 标签
        val flexboxLayout = holder.getView<FlexboxLayout>(R.id.label_fbl)
        // Rows are recycled, so labels from the previously bound item are cleared before new ones
        // are added.
        flexboxLayout.removeAllViews()

        data.metaInfo?.classify?.run {
            for (label in this) {
                addLabel(context, flexboxLayout, label)
                val labelLength = label.labelName?.length ?: 0
                // The loop stops after a label longer than six characters or once two views exist,
                // and blank names add no view, so they do not count. With labels "A", "B" and "C",
                // only A and B appear; a seven-character first label appears alone.
                if (labelLength > 6 || flexboxLayout.childCount >= 2) {
                    break
                }
            }
        }
        // The date is always the last child of the flexbox, styled like the labels but at 12 dp.
        val view = TextView(context)
        view.run {
            text = getDateTime(data)
            setTextColor(Color.parseColor("#888888"))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
        }
        flexboxLayout.addView(view)
        // layoutParams is read only after addView, when FlexboxLayout has supplied its own
        // LayoutParams; the cast relies on this.
        view.layoutParams.run {
            (this as FlexboxLayout.LayoutParams).topMargin = SizeUtil.dp2pxInt(2F)
        }
    }

    private fun addLabel(context: Context,
                         flexboxLayout: FlexboxLayout, label: InfoBean.MetaInfo.Label) {
        // Null or blank names return early without adding a view.
        if (label.labelName.isNullOrBlank()) {
            return
        }

        val view = TextView(context)
        view.run {
            text = label.labelName
            setTextColor(Color.parseColor("#888888"))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F)

            // Night mode uses the same gray border color but with an alpha of 0x96.
            val color = if (NightModeConfig.isDark()) {
                Color.parseColor("#96979797")
            } else {
                Color.parseColor("#979797")
            }
            background = DrawableUtil.createStrokeShape(
                    SizeUtil.dp2px(2F),
                    SizeUtil.dp2pxInt(0.5F),
                    color)
            setPadding(SizeUtil.dp2pxInt(2F),
                    SizeUtil.dp2pxInt(1F),
                    SizeUtil.dp2pxInt(2F),
                    SizeUtil.dp2pxInt(1F))
            setOnClickListener {
                startLabelDetailActivity(context, label)
            }
            // 控制标签字数
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
        }
        flexboxLayout.addView(view)
        view.layoutParams.run {
            (this as FlexboxLayout.LayoutParams).rightMargin = SizeUtil.dp2pxInt(5F)
            topMargin = SizeUtil.dp2pxInt(2F)
        }
    }
}
