/*
 * Binds topic cards. Each card shows a thumbnail with 6dp rounded corners and a placeholder
 * drawable, plus the title from getTitle, and its margins are set by position so the list's outer
 * edges get wider insets than the gaps between cards.
 */
package com.taldaro.chinafundnews.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.showThumbnail
import com.taldaro.common.utils.LayoutParamsUtil
import com.taldaro.common.utils.SectionRoundedCorners
import com.taldaro.common.utils.SizeUtil

class HotTopicAdapter  : BaseQuickAdapter<InfoBean, BaseViewHolder>(R.layout.item_hot_topic){
    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        holder.getView<ImageView>(R.id.content_iv).showThumbnail(
            item,
            SectionRoundedCorners(SizeUtil.dp2px(6f),SizeUtil.dp2px(6f)),
            R.drawable.ic_place_holder_yellow
        )

        holder.setText(R.id.title_tv,item.getTitle())

        // With three items the left/right margins run 16/4, 4/4 and 4/16 dp, so neighbours sit 8dp
        // apart; a single item gets 16dp on both sides.
        LayoutParamsUtil.setMarginLeft(holder.getView<View>(R.id.content_ll),if(holder.adapterPosition==0) SizeUtil.dp2px(16f).toInt() else SizeUtil.dp2px(4f).toInt())
        LayoutParamsUtil.setMarginRight(holder.getView<View>(R.id.content_ll),if(holder.adapterPosition==itemCount-1) SizeUtil.dp2px(16f).toInt() else SizeUtil.dp2px(4f).toInt())

    }
}
