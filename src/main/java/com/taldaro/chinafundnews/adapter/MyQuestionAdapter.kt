/*
 * Binds each QuestionBean into an item_my_question row. The row shows the ask date, the question,
 * and either the reply in black or a fixed waiting message at 14 dp. All body text goes through
 * getLeadingText, so the question and the answer share the same 27 dp leading indent.
 */
package com.taldaro.chinafundnews.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.QuestionBean
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.SpannableStringUtils

class MyQuestionAdapter : BaseQuickAdapter<QuestionBean, BaseViewHolder>(R.layout.item_my_question) {
    override fun convert(holder: BaseViewHolder, item: QuestionBean) {

        val crDate = DateUtil.getDateTime(item.crDate, "yyyy-MM-dd")
        // When the formatted date is empty, the date view is left untouched, so a recycled row
        // keeps its previous text.
        if (!TextUtils.isEmpty(crDate)) {
            holder.setText(R.id.date_tv, "提问于$crDate")
        }

        if (item.questionContent.isNullOrBlank().not()) {
            holder.setText(R.id.question_tv, getLeadingText(item.questionContent!!))
        }

        if (item.replyQuestion.isNullOrBlank().not()) {
            holder.setText(R.id.content_tv, getLeadingText(item.replyQuestion!!))
                    .setTextColor(R.id.content_tv, Color.BLACK)
        } else {
            // With no reply yet, the placeholder message is shown instead, and its text size is
            // set to 14 dp here.
            holder.getView<TextView>(R.id.content_tv).apply {
                text = getLeadingText("您的意见已经接受，请等待反馈")
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            }
        }
    }

    private fun getLeadingText(content: String): SpannableStringBuilder = SpannableStringUtils.Builder()
            .append(content)
            .setLeadingMargin(SizeUtil.dp2pxInt(27F), 0)
            .create()
}
