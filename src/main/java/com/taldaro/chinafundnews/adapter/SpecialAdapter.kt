/*
 * Binds special-topic InfoBean cards. Each card gets a cover from metaInfo.specialDoc.pic with 6dp
 * rounded sections, a time label from getDateTime, and a label icon that appears only when
 * docOrderPri equals 1.
 */
package com.taldaro.chinafundnews.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.getDateTime
import com.taldaro.chinafundnews.utils.showImageByCenterCrop
import com.taldaro.common.utils.SectionRoundedCorners
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.widget.recyclerView.LoadMoreAdapter

class SpecialAdapter : LoadMoreAdapter<InfoBean>(R.layout.item_special) {

    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        showImageByCenterCrop(
            holder.getView(R.id.content_iv),
            item.metaInfo?.specialDoc?.pic ?: "",
            SectionRoundedCorners(
                SizeUtil.dp2px(6f),
                SizeUtil.dp2px(6f)
            )
        )

        holder.setText(R.id.time_tv, getDateTime(item))

        // A null metaInfo or any other priority hides the icon. setVisible(false) makes it
        // INVISIBLE, so the icon still takes its layout space.
        holder.setVisible(R.id.label_iv, item.metaInfo?.docOrderPri == 1)
    }
}
