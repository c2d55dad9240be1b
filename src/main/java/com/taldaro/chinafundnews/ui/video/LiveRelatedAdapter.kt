/*
 * Binds related live items into item_live_related rows. Each row gets the item's title and a cover
 * image loaded with Glide from getLivePicUrl after GlideUtil.replaceLANUrl. The image sits in a
 * view rounded only at the top, with video_find as the placeholder.
 */
package com.taldaro.chinafundnews.ui.video

import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.getLivePicUrl
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.showVideoTitle
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.utils.SizeUtil

/**
 * 相关直播列表适配器
 */

class LiveRelatedAdapter : BaseQuickAdapter<InfoBean, BaseViewHolder>(R.layout.item_live_related) {

    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        holder.getView<TextView>(R.id.tvTitle).showVideoTitle(getTitle(item))
        val riv = holder.getView<RoundedImageView>(R.id.riv)
        // The arguments run top-left, top-right, bottom-left, bottom-right, so only the top
        // corners get a 6dp radius.
        riv.setCornerRadius(SizeUtil.dp2px(6F), SizeUtil.dp2px(6F), 0F, 0F)
        val options = RequestOptions()
            .placeholder(R.drawable.video_find)
        // Any exception thrown while starting the load is caught and ignored, so binding the row
        // still completes.
        try {
            Glide.with(riv.context)
                .load(GlideUtil.replaceLANUrl(getLivePicUrl(item)))
                .apply(options)
                .into(riv)
        } catch (e: Exception) {
        }
    }


}
