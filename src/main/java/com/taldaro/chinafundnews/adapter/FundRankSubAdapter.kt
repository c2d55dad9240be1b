/*
 * Binds one ranked fund per row: its short name, code and first-level type, and intervalReturn12
 * shown as a percentage. The percentage is coloured by sign and set in a semi-bold font. When
 * either the return object or its value is null, the figure is left empty.
 */
package com.taldaro.chinafundnews.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.FundRankResult
import com.taldaro.common.utils.NumberUtils
import com.taldaro.common.utils.TypeFaceUtil

class FundRankSubAdapter : BaseQuickAdapter<FundRankResult.RecordInfo.FundRecord, BaseViewHolder>(R.layout.ietm_fund_ranking_fragment_sub, null) {

    override fun convert(holder: BaseViewHolder, item: FundRankResult.RecordInfo.FundRecord) {
        holder.setText(R.id.tv_fund_name, item.nameAbbr)
        holder.setText(R.id.tv_fund_id,item.secucode)
        holder.setText(R.id.tv_fund_type,item.firstClassType)
        // This variable holds the tv_fund_type view despite its name, and it is used only to get a
        // context for the font lookup.
        val tvFundYearMoneyRank = holder.getView<TextView>(R.id.tv_fund_type)
        val mfIntervalReturnVo = item.mfIntervalReturnVo
        // If mfIntervalReturnVo or intervalReturn12 is null, the rank text is left empty and the
        // colour is not set here.
        holder.setText(R.id.tv_fund_year_money_rank, "")
        if (mfIntervalReturnVo != null) {
            val intervalReturn12 = mfIntervalReturnVo.intervalReturn12
            if (intervalReturn12 != null) {
                // The fraction is scaled by 100 before formatting. For example, -0.05 becomes
                // -5.0, which is formatted, gets a "%" suffix and is coloured with c_fund_low.
                val numberFilter = NumberUtils.getNumberFilter(100 * intervalReturn12)
                if (intervalReturn12 > 0) {
                    holder.setTextColor(R.id.tv_fund_year_money_rank, context.resources.getColor(R.color.c_fund_height))
                } else if (intervalReturn12 < 0) {
                    holder.setTextColor(R.id.tv_fund_year_money_rank, context.resources.getColor(R.color.c_fund_low))
                } else {
                    holder.setTextColor(R.id.tv_fund_year_money_rank, context.resources.getColor(R.color.c_fund_zero))
                }
                holder.setText(R.id.tv_fund_year_money_rank, "${numberFilter}%")
                val textView = holder.getView<TextView>(R.id.tv_fund_year_money_rank)
                textView.typeface = TypeFaceUtil.getSemiBoldFont(tvFundYearMoneyRank.context)
            }
        }
    }
}
