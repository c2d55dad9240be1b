/*
 * Binds a person's fund products into rows with a ranking, two return columns, a short name and a
 * type text. convert builds the ranking from two fields and passes each return string through
 * setReturnText for colour and percent formatting. It then applies fonts to the three numeric
 * views.
 */
package com.taldaro.chinafundnews.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensanex.datacollect.DataAnalysisSdk
import com.zensanex.datacollect.model.bean.SystemLogErrorEvent
import com.zensanex.datacollect.util.ExceptionParseUtil
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.PersonalProductBean
import com.taldaro.chinafundnews.utils.setDefaultText
import com.taldaro.common.utils.TypeFaceUtil
import com.taldaro.common.utils.getPercentText

class PersonProductAdapter :
    BaseQuickAdapter<PersonalProductBean.Product, BaseViewHolder>(R.layout.item_person_product) {
    override fun convert(holder: BaseViewHolder, item: PersonalProductBean.Product) {
        // The ranking is the two values joined by a slash, so 3 and 120 give 3/120. If either
        // value is null or empty, setDefaultText handles the view instead.
        val ranking = "${item.typh}/${item.dzzl}"
        if (TextUtils.isEmpty(item.typh) || TextUtils.isEmpty(item.dzzl)) {
            setDefaultText(holder.getView<TextView>(R.id.ranking_tv))
        } else {
            holder.setText(R.id.ranking_tv, ranking)
        }
        setReturnText(holder, R.id.return_tv, item.rzhbl)
        setReturnText(holder, R.id.fund_tv, item.hbl1y)
        holder.setText(R.id.name_tv, item.secuabbr)
            .setText(R.id.type_tv, item.tzlx)

        // The context comes from a bound view. The return columns get the medium font and the
        // ranking gets the regular one.
        val context = holder.getView<TextView>(R.id.fund_tv).context
        holder.getView<TextView>(R.id.return_tv).typeface = TypeFaceUtil.getMediumFont(context)
        holder.getView<TextView>(R.id.fund_tv).typeface = TypeFaceUtil.getMediumFont(context)
        holder.getView<TextView>(R.id.ranking_tv).typeface = TypeFaceUtil.getRegularFont(context)
    }

    /**
     * Shows a return value as a percent, coloured by its sign: zero, negative and positive values
     * each get their own color. A value that does not parse as a float is reported as a system log
     * event instead of failing the bind.
     */
    private fun setReturnText(holder: BaseViewHolder, viewId: Int, value: String) {
        try {
            if (value.isBlank()) {
                setDefaultText(holder.getView<TextView>(viewId))
            } else {
                // For example, "-1.5" parses to a negative number and takes the low colour, "0"
                // takes the zero colour and "2" the high one. The colour is set before the text.
                val number = value.toFloat()
                if (number == 0f) holder.setTextColor(
                    viewId,
                    context.resources.getColor(R.color.c_manage_product_sub_zero)
                ) else if (number < 0) holder.setTextColor(
                    viewId,
                    context.resources.getColor(R.color.c_manage_product_sub_low)
                ) else holder.setTextColor(
                    viewId,
                    context.resources.getColor(R.color.c_manage_product_height)
                )
                holder.setText(viewId, value.getPercentText())
            }
        } catch (e: Exception) {
            // Reached for text such as "abc", where toFloat throws NumberFormatException. The view
            // then gets no new text or colour on this bind.
            DataAnalysisSdk.SystemLogEvent(
                SystemLogErrorEvent(
                    msg = e.message,
                    stack = ExceptionParseUtil.getExceptionStackString(e)
                )
            )
        }
    }
}
