/*
 * Binds each InfoBean to a video card showing its cover with 6dp rounded corners, its title and
 * its publication time, with margins that depend on where the card sits in the list.
 */
package com.taldaro.chinafundnews.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.getVideoPicUrl
import com.taldaro.chinafundnews.utils.showImageByCenterCrop
import com.taldaro.chinafundnews.utils.showVideoTitle
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.LayoutParamsUtil
import com.taldaro.common.utils.SizeUtil
import android.view.View

/**
 * 动态页视频adapter
 */
class RedbudDynamicVideoAdapter :
    BaseQuickAdapter<InfoBean, BaseViewHolder>(R.layout.item_redbud_dynamic_video){


    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        // video_find serves as both the placeholder and the error image.
        showImageByCenterCrop(holder.getView<ImageView>(R.id.content_iv), getVideoPicUrl(item), RoundedCorners(SizeUtil.dp2pxInt(6f))
            , R.drawable.video_find, R.drawable.video_find)
        showVideoTitle(holder.getView<TextView>(com.taldaro.fundnews.R.id.title_tv), getTitle(item), textSize = 16f)
        // Edge cards get 16dp on their outer side and 4.5dp elsewhere, so neighbours sit 9dp
        // apart. With three items the margins are 16/4.5, 4.5/4.5 and 4.5/16, and a single item
        // gets 16 on both sides.
        holder.getView<View>(R.id.content_fl).apply {
            LayoutParamsUtil.setMarginLeft(this, if (holder.adapterPosition == 0) SizeUtil.dp2px(16f).toInt() else SizeUtil.dp2px(4.5f).toInt())
            LayoutParamsUtil.setMarginRight(this, if (holder.adapterPosition == itemCount-1) SizeUtil.dp2px(16f).toInt() else SizeUtil.dp2px(4.5f).toInt())
        }
        // docPubTime is read from the item itself, not from metaInfo, and a missing value becomes
        // an empty string.
        holder.setText(R.id.time_tv, DateUtil.getDateTimeStr(item.docPubTime ?: ""))

    }

}
