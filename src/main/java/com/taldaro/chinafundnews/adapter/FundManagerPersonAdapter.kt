/*
 * Binds one fund manager per row: a round head image, name, type and company, plus two return
 * figures, the overall annual return and intervalReturn12. Each return is turned into a
 * percentage, coloured by its sign and set in a semi-bold font. A null return gives empty text.
 * The bottom divider and the position background badge are shown or hidden for each row.
 */
package com.taldaro.chinafundnews.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.FundManagerListResult
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.utils.NumberUtils
import com.taldaro.common.utils.TypeFaceUtil

class FundManagerPersonAdapter : BaseQuickAdapter<FundManagerListResult.RecordInfo.FundRecord, BaseViewHolder>(R.layout.item_fund_manager_root_sunb, null) {
    override fun convert(holder: BaseViewHolder, item: FundManagerListResult.RecordInfo.FundRecord) {
        val headPicture = holder.getView<ImageView>(R.id.iv_fund_manager_head_picture)
        // Glide loads personalPath with a circle crop and uses the same round placeholder while
        // loading and on error.
        GlideUtil.loadUrl(headPicture.context, headPicture, item.personalPath, CircleCrop(),
                R.drawable.ic_place_holder_circle, R.drawable.ic_place_holder_circle)
        holder.setText(R.id.tv_fund_manager_person_name, item.managerName)
        holder.setText(R.id.tv_fund_manager_fund_type, item.managerTypeName)
        holder.setText(R.id.tv_fund_manager_fund_name, item.companyAbbr)
        // The divider is hidden only on the row whose adapterPosition equals itemCount - 1, so the
        // last row has no bottom line.
        holder.setVisible(R.id.item_fund_manager_bottom_line, holder.adapterPosition != itemCount - 1)
        holder.setVisible(R.id.iv_manager_position_bg, item.isPublished)
        // When annualReturnAll is null, this field is left empty for the row.
        val annualReturnAll = item.annualReturnAll
        if (annualReturnAll != null){
            // The value is a fraction and is scaled by 100 before formatting. For example, 0.1234
            // becomes 12.34, which getNumberFilter formats before "%" is added.
            val numberFilter = NumberUtils.getNumberFilter(100 * annualReturnAll)
            // The sign picks the colour: above zero uses c_fund_height, below zero uses
            // c_fund_low, and exactly zero uses c_fund_zero.
            if (annualReturnAll > 0) {
                holder.setTextColor(R.id.tv_year_income_from_work, context.resources.getColor(R.color.c_fund_height))
            } else if (annualReturnAll < 0) {
                holder.setTextColor(R.id.tv_year_income_from_work, context.resources.getColor(R.color.c_fund_low))
            } else {
                holder.setTextColor(R.id.tv_year_income_from_work, context.resources.getColor(R.color.c_fund_zero))
            }
            holder.setText(R.id.tv_year_income_from_work, "${numberFilter}%")
            val textView = holder.getView<TextView>(R.id.tv_year_income_from_work)
            textView.typeface = TypeFaceUtil.getSemiBoldFont(headPicture.context)
        } else {
            holder.setText(R.id.tv_year_income_from_work, "")
        }

        //去年收益
        val intervalReturn12 = item.mfmIntervalReturnVo.intervalReturn12
        // intervalReturn12 is handled the same way: scaled by 100, coloured by sign and set
        // semi-bold, or left empty when null.
        if (intervalReturn12 != null){
            val numberFilter = NumberUtils.getNumberFilter(100 * intervalReturn12)
            if (intervalReturn12 > 0) {
                holder.setTextColor(R.id.tv_last_year_income, context.resources.getColor(R.color.c_fund_height))
            } else if (intervalReturn12 < 0) {
                holder.setTextColor(R.id.tv_last_year_income, context.resources.getColor(R.color.c_fund_low))
            } else {
                holder.setTextColor(R.id.tv_last_year_income, context.resources.getColor(R.color.c_fund_zero))
            }
            holder.setText(R.id.tv_last_year_income, "${numberFilter}%")
            val textView = holder.getView<TextView>(R.id.tv_last_year_income)
            textView.typeface = TypeFaceUtil.getSemiBoldFont(headPicture.context)
        } else {
            holder.setText(R.id.tv_last_year_income, "")
        }

    }
}
