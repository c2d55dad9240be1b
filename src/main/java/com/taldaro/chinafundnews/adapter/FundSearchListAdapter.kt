package com.taldaro.chinafundnews.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.FundSearchResultInfo
import com.taldaro.common.utils.NumberUtils
import com.taldaro.common.utils.SpannableStringUtils
import com.taldaro.common.utils.TypeFaceUtil
import com.taldaro.common.widget.recyclerView.LoadMoreAdapter

/**
 * Binds fund search results with load-more support. setLabel stores the search text, and any name
 * that matches it is coloured red. setShowLineState turns on a top line for the first row. Both
 * setters return the adapter so calls can be chained, and both take effect on the next bind. Each
 * row also shows the fund's code and type, and intervalReturn12 as a signed, coloured percentage,
 * or "--" in grey when it is null.
 */
class FundSearchListAdapter : LoadMoreAdapter<FundSearchResultInfo.SearchRecordInfo.RecordListBean>(R.layout.item_fund_search_list, null) {

    private var mLabel: String? =null
    fun setLabel(label: String): FundSearchListAdapter {
            this.mLabel = label
            return this
        }

    private var isShowLine: Boolean = false
    fun setShowLineState(showLine: Boolean):FundSearchListAdapter{
        this.isShowLine = showLine
        return this
    }

    override fun convert(holder: BaseViewHolder, item: FundSearchResultInfo.SearchRecordInfo.RecordListBean) {
        // The top line is only made visible on the first row when enabled, and is hidden on
        // every other row.
        if (holder.layoutPosition == 0 && isShowLine == true) {
            holder.getView<View>(R.id.item_fund_rank_top_line).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.item_fund_rank_top_line).visibility = View.GONE
        }
        // This plain text is replaced just below by either the coloured or the plain name.
        holder.setText(R.id.tv_fund_name, item.nameAbbr)
        val name = item.nameAbbr
        //标红
        val textView = holder.getView<TextView>(R.id.tv_fund_name)

        try {
            if (mLabel.isNullOrBlank().not()){
                // The contains check ignores case. If setSpanColorStr throws, or anything in the
                // block throws, the row falls back to the plain name rather than failing to bind.
                if (name.contains(mLabel!!, true)){
                    try {
                        textView.text = SpannableStringUtils.setSpanColorStr(
                            name,
                            mLabel,
                            Color.parseColor("#FF3B30")
                        )
                    }catch (e:Exception){
                        textView.text =name
                    }

                }else{
                    textView.text =name
                }
            }else{
                textView.text =name
            }
        }catch (e:Exception){
            textView.text =name
        }

        holder.setText(R.id.tv_fund_id, item.secucode)
        holder.setText(R.id.tv_fund_type, item.firstClassType)
        // This holds the tv_fund_type view, and it is used only for its context when loading the
        // semi-bold font.
        val tvFundYearMoneyRank = holder.getView<TextView>(R.id.tv_fund_type)
        // A null return shows "--" in #888888 instead of leaving the cell empty.
        if (item.intervalReturn12 == null){
            holder.setText(R.id.tv_fund_year_money_rank, "--")
            holder.setTextColor(R.id.tv_fund_year_money_rank, Color.parseColor("#888888"))
        }else {
            val intervalReturn12 = item.intervalReturn12!!
            // The value is converted to a double and scaled by 100. For example, 0.2 becomes 20.0,
            // which is formatted and shown as a percentage coloured with c_fund_height.
            val numberFilter = NumberUtils.getNumberFilter(100 * intervalReturn12.toDouble())
            if ( intervalReturn12.toDouble() > 0) {
                holder.setTextColor(R.id.tv_fund_year_money_rank, context.resources.getColor(R.color.c_fund_height))
            } else if (intervalReturn12.toDouble() < 0) {
                holder.setTextColor(R.id.tv_fund_year_money_rank, context.resources.getColor(R.color.c_fund_low))
            } else {
                holder.setTextColor(R.id.tv_fund_year_money_rank, context.resources.getColor(R.color.c_fund_zero))
            }
            holder.setText(R.id.tv_fund_year_money_rank, "${numberFilter}%")
            val fundRankView = holder.getView<TextView>(R.id.tv_fund_year_money_rank)
            fundRankView.typeface = TypeFaceUtil.getSemiBoldFont(tvFundYearMoneyRank.context)
        }
    }
}
