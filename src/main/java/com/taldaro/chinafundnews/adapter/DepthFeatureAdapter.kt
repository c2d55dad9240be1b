/*
 * Binds each InfoBean to an item_depth_feature row with its title, its digest (empty when missing)
 * and its thumbnail, and binds the title view to the docId.
 */
package com.taldaro.chinafundnews.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.showThumbnail
import com.taldaro.chinafundnews.widget.StateTextView

class DepthFeatureAdapter:BaseQuickAdapter<InfoBean, BaseViewHolder>(R.layout.item_depth_feature) {

    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        holder.setText(com.taldaro.fundnews.R.id.title_tv, item.getTitle())
            .setText(R.id.desc_tv,item.metaInfo?.digest ?: "")
            .setGone(R.id.divider_view,holder.adapterPosition == 0)
            .getView<StateTextView>(com.taldaro.fundnews.R.id.title_tv).bind(item.docId)
        showThumbnail(holder.getView(R.id.content_iv), item)

    }
}
