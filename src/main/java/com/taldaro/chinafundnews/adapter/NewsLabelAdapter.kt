/*
 * Binds InfoBean items into news rows with a title, an optional thumbnail and a wrapping row of
 * labels followed by the publish time. convert sets the title and image state, then calls
 * initLabel. initLabel clears the FlexboxLayout, calls addLabel for each label until its stop rule
 * fires, and appends the date text last. The labels are rebuilt on every bind because view holders
 * are reused across items.
 */
package com.taldaro.chinafundnews.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.getDateTime
import com.taldaro.chinafundnews.utils.getImageUrl
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.showThumbnail
import com.taldaro.chinafundnews.utils.startLabelDetailActivity
import com.taldaro.chinafundnews.widget.StateTextView
import com.taldaro.common.utils.DrawableUtil
import com.taldaro.common.utils.NightModeConfig
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.widget.recyclerView.LoadMoreAdapter

class NewsLabelAdapter : LoadMoreAdapter<InfoBean>(R.layout.item_news_label) {
    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        holder.setText(com.taldaro.fundnews.R.id.title_tv, item.getTitle())
            .getView<StateTextView>(com.taldaro.fundnews.R.id.title_tv)
            .bind(item.docId)

        val tvTitle = holder.getView<TextView>(com.taldaro.fundnews.R.id.title_tv)
        // With no image, the thumbnail view is removed from the layout and the title needs only
        // one line. With an image, the title reserves at least two lines beside the thumbnail.
        if (item.getImageUrl().isBlank()) {
            holder.setGone(R.id.content_iv, true)
            tvTitle.minLines = 1
        } else {
            holder.setVisible(R.id.content_iv, true)
            holder.getView<ImageView>(R.id.content_iv).showThumbnail(item)
            tvTitle.minLines = 2
        }

        initLabel(context, holder, item)
    }

    /**
     * 标签
     */
    private fun initLabel(
        context: Context,
        holder: BaseViewHolder,
        newsListBean: InfoBean
    ) {
        val flexboxLayout: FlexboxLayout = holder.getView(R.id.label_fbl)
        // A recycled holder still carries the labels and date of the item it showed before, so
        // without this the views would pile up across binds.
        flexboxLayout.removeAllViews()
        newsListBean.metaInfo?.classify?.let {
            // stop after a long label or once two labels are shown
            for (label in it) {
                addLabel(context, flexboxLayout, label)

                val businessName = label.labelName ?: ""
                // The length test also runs when addLabel skipped a blank name, and childCount
                // then counts only the labels actually added. For example, an eight-character
                // first label stops the loop at one label, while names of two and three characters
                // stop it after two.
                if (businessName.length > 6 || flexboxLayout.childCount >= 2) {
                    break
                }
            }
        }

        val tv = TextView(context).also {
            it.text = newsListBean.getDateTime()
            it.setTextColor(Color.parseColor("#888888"))
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        }
        // The date always comes after any labels. addView gives the view the layout's own
        // LayoutParams, which is why the margins are read and set only after adding.
        flexboxLayout.addView(tv)
        val lp = tv.layoutParams as FlexboxLayout.LayoutParams
        lp.rightMargin = SizeUtil.dp2pxInt(5F)
        lp.bottomMargin = SizeUtil.dp2pxInt(5F)
    }

    /**
     * 添加标签
     */
    private fun addLabel(
        context: Context,
        flexboxLayout: FlexboxLayout,
        label: InfoBean.MetaInfo.Label
    ) {
        val businessName = label.labelName ?: ""
        // A null or blank name adds nothing, so the caller's child count stays the same.
        if (businessName.isBlank()) {
            return
        }
        val tv = TextView(context).also {
            it.text = label.labelName
            it.setTextColor(Color.parseColor("#888888"))
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            // In dark mode the stroke is the same grey with an added alpha part.
            var color = if(NightModeConfig.isDark()) {
                Color.parseColor("#96979797")
            } else {
                Color.parseColor("#979797")
            }
            it.background = DrawableUtil.createStrokeShape(
                SizeUtil.dp2px(2F),
                SizeUtil.dp2pxInt(0.5F),
                color
            )
            it.setPadding(
                SizeUtil.dp2pxInt(2F),
                SizeUtil.dp2pxInt(1F),
                SizeUtil.dp2pxInt(2F),
                SizeUtil.dp2pxInt(1F)
            )
            // Tapping a label opens its detail page for the label object this view was built from.
            it.setOnClickListener {
                context.startLabelDetailActivity(label)
            }
            it.isSingleLine = true
            it.ellipsize = TextUtils.TruncateAt.END
        }
        flexboxLayout.addView(tv)
        val lp = tv.layoutParams as FlexboxLayout.LayoutParams
        lp.rightMargin = SizeUtil.dp2pxInt(5F)
        lp.bottomMargin = SizeUtil.dp2pxInt(5F)
    }
}
