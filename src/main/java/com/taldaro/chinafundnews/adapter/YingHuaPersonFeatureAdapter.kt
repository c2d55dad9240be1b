/*
 * Binds each PersonBean to a card showing a circular head image, the name and a follow-state view
 * bound to the person. The outer margins depend on position, so the first and last cards get wider
 * edges.
 */
package com.taldaro.chinafundnews.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.utils.showCircleHeadImage
import com.taldaro.chinafundnews.widget.FocuStateView
import com.taldaro.common.utils.LayoutParamsUtil
import com.taldaro.common.utils.SizeUtil

class YingHuaPersonFeatureAdapter : BaseQuickAdapter<PersonBean, BaseViewHolder>(R.layout.item_yinghua_person_feature) {

    override fun convert(holder: BaseViewHolder, item: PersonBean) {
        showCircleHeadImage(holder.getView(R.id.head_iv), item)
        holder.setText(R.id.name_tv, item.name)
            .getView<FocuStateView>(R.id.focus_fsv).bind(item)
        // Margins are set on every bind because holders are recycled. With three items, position 0
        // gets 16dp left and 4dp right, position 1 gets 4dp on both sides, and position 2 gets 4dp
        // left and 16dp right. A single item gets 16dp on both sides.
        LayoutParamsUtil.setMarginLeft(holder.getView(R.id.content_fl), if (holder.adapterPosition == 0) SizeUtil.dp2px(16f).toInt() else SizeUtil.dp2px(4f).toInt())
        LayoutParamsUtil.setMarginRight(holder.getView(R.id.content_fl), if (holder.adapterPosition == itemCount - 1) SizeUtil.dp2px(16f).toInt() else SizeUtil.dp2px(4f).toInt())
    }
}
