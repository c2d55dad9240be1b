/*
 * Binds each feedback entry to a row of item_my_question with a "反馈于" date line, the question
 * text, and either the reply or a fixed waiting message. The question, the reply and the waiting
 * message all pass through getLeadingText, so each is indented the same way.
 */
package com.taldaro.chinafundnews.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.FeedBackListBean
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.SpannableStringUtils

class FeedbackAdapter : BaseQuickAdapter<FeedBackListBean, BaseViewHolder>(R.layout.item_my_question, null) {
    override fun convert(holder: BaseViewHolder, item: FeedBackListBean) {
        // The date row is cleared when the formatted date is empty.
        val dateTime = DateUtil.getDateTime(item.crDate, "yyyy-MM-dd")
        if (!TextUtils.isEmpty(dateTime)){
            holder.setText(R.id.date_tv,"反馈于$dateTime")
        } else holder.setText(R.id.date_tv, "")
        // The !! cannot fail here, because isNullOrBlank is false only for a non-null string with
        // visible characters; a null or blank question leaves the row empty.
        if (item.content.isNullOrBlank().not()){
            holder.setText(R.id.question_tv,getLeadingText(item.content!!))
        } else holder.setText(R.id.question_tv, "")

        if (item.replyFeedback.isNullOrBlank().not()) {
            holder.setText(R.id.content_tv, getLeadingText(item.replyFeedback!!))
                .setTextColor(R.id.content_tv, Color.BLACK)
        }else{
            val textView = holder.getView<TextView>(R.id.content_tv)
            textView.text = getLeadingText("您的意见已经接受，请等待反馈")
            textView.textSize= 14f
        }

    }
    /**
     * Wraps the text in a span with leading margins of 27dp and 0, converted to pixels so the
     * indent stays the same size on screens of any density.
     */
    private fun getLeadingText(content:String): SpannableStringBuilder {
        return SpannableStringUtils.Builder()
            .append(content)
            .setLeadingMargin(SizeUtil.dp2pxInt(27f), 0)
            .create()
    }
}
