/*
 * Two-type list adapter: type 0 rows are letter headers that show the alpha text, and type 1 rows
 * are tag entries with follow state, name and round avatar. setLabel stores a search term; while
 * it is non-blank, the first occurrence of it in each tag name is drawn in red at 16dp. Rows
 * already bound keep their old text until they are bound again.
 */
package com.taldaro.chinafundnews.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.TagsAlphaBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.utils.getYingHuaHaoHeadImage
import com.taldaro.chinafundnews.utils.showCircleHeadImage
import com.taldaro.chinafundnews.widget.FocuStateView
import com.taldaro.common.utils.LayoutParamsUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StringUtil

class AllYingHuaHaoAdapter(data: MutableList<TagsAlphaBean>) : BaseMultiItemQuickAdapter<TagsAlphaBean, BaseViewHolder>(data) {

    /**
     * Null or blank means names are shown without highlighting.
     */
    private var mLabel: String? = null

    init {
        addItemType(0, R.layout.item_focus_person_alpha)
        addItemType(1, R.layout.item_focus_tags)
    }

    override fun convert(holder: BaseViewHolder, item: TagsAlphaBean) {
        // Items of any other type bind nothing.
        when (item.itemType) {
            0 -> {
                initAlpha(holder, item)
            }
            1 -> {
                initTags(holder, item)
            }
        }
    }

    private fun initAlpha(holder: BaseViewHolder, item: TagsAlphaBean) {
        holder.setText(R.id.alpha_tv, item.alpha)
    }

    fun setLabel(label: String) {
        mLabel = label
    }

    private fun initTags(holder: BaseViewHolder, item: TagsAlphaBean) {
        item.tagsBean?.let {
            holder.getView<FocuStateView>(R.id.focus_fsv).bind(it)
            // The row at adapter position 0 gets a 7dp top margin and every other row gets 1dp;
            // header rows count toward the position.
            if (holder.adapterPosition == 0) {
                LayoutParamsUtil.setMarginTop(holder.getView<View>(R.id.content_ll), SizeUtil.dp2px(7f).toInt())
            } else {
                LayoutParamsUtil.setMarginTop(holder.getView<View>(R.id.content_ll), SizeUtil.dp2px(1f).toInt())
            }
            holder.getView<TextView>(R.id.name_tv).apply {
                // A missing metaInfo or name shows as an empty string.
                val metaLabelName = it.metaInfo?.labelsName ?: ""
                if (!mLabel.isNullOrBlank()) {
                    if (metaLabelName.contains(mLabel!!)) {
                        // Example: name "Fund News Fund" with label "Fund" gives start 0 and end
                        // 4, so only the first "Fund" is highlighted, because indexOf returns the
                        // first match.
                        val start = metaLabelName.indexOf(mLabel!!)
                        val end = metaLabelName.indexOf(mLabel!!) + mLabel!!.length
                        this.text = StringUtil.createTextSpan(metaLabelName, start, end, Color.parseColor("#FF3B30"), SizeUtil.dp2px(16f).toInt())
                    } else {
                        this.text = metaLabelName
                    }
                } else {
                    this.text = metaLabelName
                }

            }
            showCircleHeadImage(holder.getView<ImageView>(R.id.head_iv), it.getYingHuaHaoHeadImage())
        }
    }

}
