/*
 * Binds each tool entry's icon resource and title into the item_fund_main_fund_tools layout, where
 * iconId must be a drawable resource id.
 */
package com.taldaro.chinafundnews.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.FundMinToolsBean

class FundMainToolsAdapter : BaseQuickAdapter<FundMinToolsBean, BaseViewHolder>(R.layout.item_fund_main_fund_tools, null) {
    override fun convert(holder: BaseViewHolder, item: FundMinToolsBean) {
        holder.setImageResource(R.id.item_fund_tools_iv_top, item.iconId)
        holder.setText(R.id.item_fund_tools_tv_title, item.title)
    }
}
