/*
 * Binds the recommended-listening rows: each InfoBean sets the title, the speech play state by
 * docId and a square thumbnail. It then rebuilds a wrapping layout of clickable category labels
 * followed by a grey date text. initLabel clears the layout and calls addLabel for each label,
 * stopping on a label count or label length, so recycled rows never keep old tags.
 */
package com.taldaro.chinafundnews.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.speech.widget.PlayStateView
import com.taldaro.chinafundnews.speech.widget.SpeechTextView
import com.taldaro.chinafundnews.utils.getDateTime
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.showThumbnail
import com.taldaro.chinafundnews.utils.startLabelDetailActivity
import com.taldaro.common.utils.DrawableUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.widget.recyclerView.LoadMoreAdapter

/**
 * 推荐收听列表适配器
 */
class AudioRecentUpdateAdapter :
    LoadMoreAdapter<InfoBean>(R.layout.audio_recent_update_item) {

    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        // The title view gets its text and is also bound to docId, with the view id taken from the
        // com.taldaro.fundnews R class.
        holder.setText(com.taldaro.fundnews.R.id.title_tv, item.getTitle())
            .getView<SpeechTextView>(com.taldaro.fundnews.R.id.title_tv).bind(item.docId)
        holder.getView<PlayStateView>(R.id.speech_psv).bind(item.docId)
        holder.getView<ImageView>(R.id.content_iv).showThumbnail(item, thumbnailOption = R.drawable.ic_place_holder_square)
        initLabel(context, holder, item)
    }

    /**
     * 设置适当的分类标签
     */
    private fun initLabel(context: Context, holder: BaseViewHolder, item: InfoBean) {
        holder.getView<FlexboxLayout>(R.id.label_fbl).apply {
            //先清空旧数据（由于适配器复用后，数据会有旧数据的遗留，需要清空
            removeAllViews()
            //添加分类标签
            item.metaInfo?.classify?.let {
                //添加到两个标签或某个标签字数超过6个时，停止添加
                for (label in it) {
                    //添加标签
                    addLabel(context, this, label)
                    // This check runs after adding, so the long label itself still shows. Example:
                    // labels A, B, C stop after B (childCount 2); a seven-character first label
                    // stops right after itself.
                    if ((label.labelName ?: "").length > 6 || childCount >= 2) {
                        break
                    }
                }
            }

            //添加日期标签
            val dataTv = TextView(context)
            // The date text is always added last, after at most two labels, even when classify is
            // null.
            dataTv.text = item.getDateTime() //日期
            dataTv.setTextColor(Color.parseColor("#888888"))
            dataTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12F)
            // The LayoutParams cast below relies on addView having given the view FlexboxLayout's
            // default params.
            addView(dataTv)
            (dataTv.layoutParams as FlexboxLayout.LayoutParams).apply {
                rightMargin = SizeUtil.dp2pxInt(5F)
                bottomMargin = SizeUtil.dp2pxInt(5F)
            }
        }
    }

    private fun addLabel(
        context: Context,
        flexboxLayout: FlexboxLayout,
        label: InfoBean.MetaInfo.Label
    ) {
        // A null or blank name adds nothing, so it doesn't count toward the two-label limit.
        if((label.labelName?:"").isBlank()) return //标签名为空就退出（相当没有）
        val labelTextView = TextView(context) //创建标签（TextView）
        labelTextView.text = label.labelName
        labelTextView.setTextColor(Color.parseColor("#888888")) //文字颜色
        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10F) //文字字号
        labelTextView.background = DrawableUtil.createStrokeShape( //背景
            SizeUtil.dp2px(2F),
            SizeUtil.dp2pxInt(0.5F),
            Color.parseColor("#979797")
        )
        labelTextView.setPadding(
            SizeUtil.dp2pxInt(2F),
            SizeUtil.dp2pxInt(1F),
            SizeUtil.dp2pxInt(2F),
            SizeUtil.dp2pxInt(1F)
        ) //文字和边框有一个空隙
        // Each tap opens the detail page for the label object bound here.
        labelTextView.setOnClickListener {
            startLabelDetailActivity(context, label)
        }
        // A single line with an end ellipsis keeps a long label on one row inside its border.
        labelTextView.setSingleLine(true)
        labelTextView.ellipsize = TextUtils.TruncateAt.END
        // The margins are set after adding, because the params object only exists once the layout
        // has assigned it.
        flexboxLayout.addView(labelTextView) //添加进布局
        (labelTextView.layoutParams as FlexboxLayout.LayoutParams).apply {
            rightMargin = SizeUtil.dp2pxInt(5F)
            bottomMargin = SizeUtil.dp2pxInt(5F)
        }
    }

}
