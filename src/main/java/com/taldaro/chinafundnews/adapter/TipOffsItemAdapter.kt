/*
 * Renders report reasons as rows with the title and a checkbox image that mirrors isSelected. The
 * adapter never changes isSelected itself, so a row must be rebound after the flag changes before
 * its image updates.
 */
package com.taldaro.chinafundnews.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.TipOffsItemData

class TipOffsItemAdapter :
    BaseQuickAdapter<TipOffsItemData, BaseViewHolder>(R.layout.rv_item_tip_offs){
    override fun convert(holder: BaseViewHolder, item: TipOffsItemData) {
        if (item.isSelected)
            holder.setImageResource(R.id.ivRightSelector, R.drawable.checkbox_yes)
        else
            holder.setImageResource(R.id.ivRightSelector, R.drawable.checkbox_no)
        holder.setText(R.id.tvTipOffsReason, item.title)
    }
}
