/*
 * Binds each InfoBean to an item_column_featured cell with its title and a thumbnail with 6dp
 * rounded corners. It also sets the content block's outer margins so only the first cell gets a
 * 6dp left margin and only the last cell gets a 6dp right margin.
 */
package com.taldaro.chinafundnews.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.showThumbnail
import com.taldaro.common.utils.LayoutParamsUtil
import com.taldaro.common.utils.SectionRoundedCorners
import com.taldaro.common.utils.SizeUtil

class ColumnFeaturedAdapter: BaseQuickAdapter<InfoBean, BaseViewHolder>(R.layout.item_column_featured) {
    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        holder.setText(R.id.column_tv, item.getTitle())
        showThumbnail(holder.getView(R.id.column_iv), item, SectionRoundedCorners(SizeUtil.dp2px(6f), SizeUtil.dp2px(6f)))
        // Every other position is set back to 0 because recycled holders keep the margins of the
        // row they last showed. With 3 items, position 0 gets a 6dp left margin and position 2
        // gets a 6dp right margin.
        LayoutParamsUtil.setMarginLeft(holder.getView(R.id.content_ll), (if (holder.adapterPosition==0) SizeUtil.dp2px(6f) else SizeUtil.dp2px(0f)).toInt())
        LayoutParamsUtil.setMarginRight(holder.getView(R.id.content_ll), (if (holder.adapterPosition==itemCount -1) SizeUtil.dp2px(6f) else SizeUtil.dp2px(0f)).toInt())
    }
}
