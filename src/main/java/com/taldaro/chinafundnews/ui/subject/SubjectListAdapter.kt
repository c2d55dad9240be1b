/*
 * Binds InfoBean.MetaInfo items into a multi-type list. Type 66 rows show the list title, types 77
 * and 88 bind nothing, and every other type goes through initContent on a shared content layout.
 * initContent sets the play icon, the title and the thumbnail, then hands off to initLabel.
 * initLabel clears and refills the label strip on every bind: addLabel adds each clickable label,
 * and initLabel appends the date text after them.
 */
package com.taldaro.chinafundnews.ui.subject

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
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

class SubjectListAdapter(response: MutableList<InfoBean.MetaInfo>) :
    BaseMultiItemQuickAdapter<InfoBean.MetaInfo, BaseViewHolder>(response) {
    /**
     * Each item's type value picks its layout. Types 1, 3, 4, 6, 7 and 8 share one layout and
     * differ only in how initContent treats them.
     */
    init {
        addItemType(66, R.layout.item_subject_list_header)
        addItemType(77, R.layout.item_subject_list_footer)
        addItemType(88, R.layout.item_subject_list_last_footer)
        addItemType(1, R.layout.item_subject_list)
        addItemType(6, R.layout.item_subject_list)
        addItemType(4, R.layout.item_subject_list)
        addItemType(3, R.layout.item_subject_list)
        addItemType(7, R.layout.item_subject_list)
        addItemType(8, R.layout.item_subject_list)
    }
    /**
     * Any type other than 66, 77 or 88 reaches initContent, which expects the views of the shared
     * content layout.
     */
    override fun convert(holder: BaseViewHolder, item: InfoBean.MetaInfo) {
        when (holder.itemViewType) {
            66 -> {
                holder.setText(R.id.tv, item.listTitle)
            }
            77 -> {

            }
            88 -> {

            }
            else -> {
                initContent(holder, item)
            }
        }
    }

    private fun initContent(holder: BaseViewHolder, metaInfo: InfoBean.MetaInfo) {
        when(holder.itemViewType){
            // Only types 7 and 8 show the play icon. The else branch must hide it because a
            // recycled row may still be showing it from an earlier item.
            7,8->{
                holder.getView<ImageView>(R.id.play_iv).visibility = View.VISIBLE
            }
            else->{
                holder.getView<ImageView>(R.id.play_iv).visibility = View.GONE
            }
        }
        // The title comes from a new InfoBean that wraps this meta, and the StateTextView is then
        // bound to the docId string.
        holder.setText(com.taldaro.fundnews.R.id.title_tv, InfoBean(metaInfo = metaInfo).getTitle())
            .getView<StateTextView>(com.taldaro.fundnews.R.id.title_tv)
            .bind(metaInfo.docId.toString())
        val titleTv = holder.getView<TextView>(com.taldaro.fundnews.R.id.title_tv)
        // A blank image URL hides the thumbnail and lets the title drop to one line. Otherwise the
        // title keeps at least two lines beside the thumbnail. Both branches set minLines because
        // rows are reused.
        if(InfoBean(metaInfo = metaInfo).getImageUrl().isBlank()) {
            holder.setGone(R.id.content_iv, true)
            titleTv.minLines = 1
        } else {
            holder.setVisible(R.id.content_iv, true)
            holder.getView<ImageView>(R.id.content_iv).showThumbnail(InfoBean(metaInfo = metaInfo))
            titleTv.minLines = 2
        }
        // 栏目
        initLabel(context, holder, InfoBean(metaInfo = metaInfo))
    }

    /**
     * 栏目
     */
    private fun initLabel(context: Context, holder: BaseViewHolder, item: InfoBean) {
        val flexboxLayout = holder.getView<FlexboxLayout>(R.id.label_fbl)
        // Cleared first because a recycled row still holds the labels of its previous item.
        flexboxLayout.removeAllViews()
        val classify = item.metaInfo?.classify
        if (classify != null) {
            // Stop after a long label or once two views are shown
            for (label in classify) {
                addLabel(context, flexboxLayout, label)
                val labelName = label.labelName ?: ""
                // The check runs after the add, so a long label is still shown. For labels "AB",
                // "CDEFGHIJ", "K": "AB" is added (1 child), then "CDEFGHIJ" is added and, at
                // length 8, ends the loop. Blank names add no view, so they never move the loop
                // toward the two-child limit.
                if (labelName.length > 6 || flexboxLayout.childCount >= 2) {
                    break
                }
            }
        }
        // The date text is added even when classify is null, and it always sits after the labels.
        val textView = TextView(context)
        textView.text = item.getDateTime()
        textView.setTextColor(Color.parseColor("#888888"))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        flexboxLayout.addView(textView)
        // This cast works only after addView, when FlexboxLayout has given the view its default
        // FlexboxLayout.LayoutParams.
        val layoutParams = textView.layoutParams as FlexboxLayout.LayoutParams
        layoutParams.rightMargin = SizeUtil.dp2pxInt(5F)
        layoutParams.bottomMargin = SizeUtil.dp2pxInt(5F)
    }

    private fun addLabel(context: Context, flexboxLayout: FlexboxLayout, label: InfoBean.MetaInfo.Label) {
        // Null or blank names add nothing, so they never count toward initLabel's limit.
        if (label.labelName.isNullOrBlank()) {
            return
        }
        val levelFifthTv = TextView(context)
        levelFifthTv.text = label.labelName
        levelFifthTv.setTextColor(Color.parseColor("#888888"))
        levelFifthTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        // In dark mode the stroke uses the same gray with partial alpha.
        val strokeColor = if (NightModeConfig.isDark()) {
            Color.parseColor("#96979797")
        } else {
            Color.parseColor("#979797")
        }
        levelFifthTv.background = DrawableUtil.createStrokeShape(
            SizeUtil.dp2px(2F).toFloat(),
            SizeUtil.dp2pxInt(0.5F),
            strokeColor
        )
        levelFifthTv.setPadding(
            SizeUtil.dp2pxInt(2F),
            SizeUtil.dp2pxInt(1F),
            SizeUtil.dp2pxInt(2F),
            SizeUtil.dp2pxInt(1F)
        )
        levelFifthTv.setOnClickListener {
            startLabelDetailActivity(context, label)
        }
        // Single line with an end ellipsis keeps a long name from wrapping inside the strip.
        levelFifthTv.isSingleLine = true
        levelFifthTv.ellipsize = TextUtils.TruncateAt.END
        flexboxLayout.addView(levelFifthTv)
        val layoutParams = levelFifthTv.layoutParams as FlexboxLayout.LayoutParams
        layoutParams.rightMargin = SizeUtil.dp2pxInt(5F)
        layoutParams.bottomMargin = SizeUtil.dp2pxInt(5F)
    }
}
