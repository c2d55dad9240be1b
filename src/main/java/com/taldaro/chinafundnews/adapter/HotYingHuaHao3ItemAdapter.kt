/*
 * Binds labelled entries with a name, a circular head image and a FocuStateView bound to the same
 * TagsBean. The first and last rows get zero outer margins, and inner sides get 4dp.
 */
package com.taldaro.chinafundnews.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.utils.getYingHuaHaoHeadImage
import com.taldaro.chinafundnews.utils.showCircleHeadImage
import com.taldaro.chinafundnews.widget.FocuStateView
import com.taldaro.common.utils.LayoutParamsUtil
import com.taldaro.common.utils.SizeUtil

class HotYingHuaHao3ItemAdapter : BaseQuickAdapter<TagsBean, BaseViewHolder>(R.layout.item_hot_yinghuahao) {

    override fun convert(holder: BaseViewHolder, item: TagsBean) {
        // setText returns the holder, so the chain goes on to bind the FocuStateView; a null
        // metaInfo or labelsName shows an empty name.
        holder.setText(R.id.name_tv,item.metaInfo?.labelsName ?: "")
            .getView<FocuStateView>(R.id.focus_fsv).bind(item)
        holder.getView<ImageView>(R.id.head_iv).showCircleHeadImage(item.getYingHuaHaoHeadImage())
        // Only position 0 drops its left margin to 0 and only the last position drops its right
        // margin, so adjacent entries always sit 8dp apart.
        LayoutParamsUtil.setMarginLeft(holder.getView<View>(R.id.content_ll),if(holder.adapterPosition==0) SizeUtil.dp2px(0f).toInt() else SizeUtil.dp2px(4f).toInt())
        LayoutParamsUtil.setMarginRight(holder.getView<View>(R.id.content_ll),if(holder.adapterPosition==itemCount-1) SizeUtil.dp2px(0f).toInt() else SizeUtil.dp2px(4f).toInt())
    }
}
