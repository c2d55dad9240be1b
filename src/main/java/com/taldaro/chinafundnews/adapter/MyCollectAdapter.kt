/*
 * Lists collected items with a title, a trimmed publish time and an optional rounded cover image,
 * and hides the divider above the first row.
 */
package com.taldaro.chinafundnews.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.OperationBean
import com.taldaro.chinafundnews.utils.showImageByCenterCrop
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.SizeUtil

class MyCollectAdapter  : BaseQuickAdapter<OperationBean, BaseViewHolder>(R.layout.item_my_collect){

    /**
     * Returning the position makes each row its own view type, so a holder is only reused for the
     * same position.
     */
    override fun getDefItemViewType(position: Int): Int {
        return position
    }

    override fun convert(holder: BaseViewHolder, item: OperationBean) {
        holder.setText(R.id.title_tv,item.targetTitle)
            .setText(R.id.time_tv, DateUtil.getDateTimeStr(item.extra?.docPubTime ?: "").toString().trim())
            .setGone(R.id.divider_view,holder.adapterPosition==0)
            .setGone(R.id.content_iv,TextUtils.isEmpty(item.extra?.coverPic ?: ""))

            holder.getView<ImageView>(R.id.content_iv).showImageByCenterCrop(item.extra?.coverPic ?: "",
                RoundedCorners(SizeUtil.dp2px(6f).toInt())
            )

    }
}
