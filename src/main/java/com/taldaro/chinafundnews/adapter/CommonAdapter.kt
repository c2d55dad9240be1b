/*
 * Binds InfoBean items into item_news_feature rows of a load-more list. convert first runs
 * initFlag, which picks a tag image from metaInfo.specialTag and writes the title. It then hides
 * the speech icon when SpeechHelper yields no speech bean for the item, binds the title view to
 * the docId and loads the thumbnail. Last, it rebuilds the label row, a FlexboxLayout holding at
 * most two clickable label chips followed by the publish time.
 */
package com.taldaro.chinafundnews.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.utils.getDateTime
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.showThumbnail
import com.taldaro.chinafundnews.utils.startLabelDetailActivity
import com.taldaro.chinafundnews.widget.StateTextView
import com.taldaro.common.utils.DrawableUtil
import com.taldaro.common.utils.NightModeConfig
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.widget.recyclerView.LoadMoreAdapter

class CommonAdapter : LoadMoreAdapter<InfoBean>(R.layout.item_news_feature) {

    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        initFlag(holder, item)
        holder.setGone(R.id.speech_iv, SpeechHelper.info2SpeechBean(item) == null)
        holder.getView<StateTextView>(com.taldaro.fundnews.R.id.title_tv).bind(item.docId)
        showThumbnail(holder.getView(R.id.content_iv),item)
        initLabel(context, holder, item)
    }

    private fun initFlag(
        holder: BaseViewHolder,
        item: InfoBean
    ) {
        // Only specialTag values 8, 9 and 10 yield a label. A null metaInfo, a null tag or any
        // other value gives an empty string, which hides the tag image below.
        val label = when (item.metaInfo?.specialTag) {
            8 -> "品牌"
            9 -> "原创"
            10 -> "媒体号"
            else -> ""
        }
        holder.setGone(R.id.label_iv, label.isBlank())
        when (label) {
            "原创" -> {
                // Tagged titles are prefixed with spaces, more of them for the three-character 媒体号
                // than for the two-character tags. Untagged titles are set as they are.
                holder.setBackgroundResource(R.id.label_iv, R.drawable.ic_label_yc)
                    .setText(com.taldaro.fundnews.R.id.title_tv, "         " + item.getTitle())
            }

            "品牌" -> {
                holder.setBackgroundResource(R.id.label_iv, R.drawable.ic_label_pp)
                    .setText(com.taldaro.fundnews.R.id.title_tv, "         " + item.getTitle())
            }

            "媒体号" -> {
                holder.setBackgroundResource(R.id.label_iv, R.drawable.ic_label_yhh)
                    .setText(com.taldaro.fundnews.R.id.title_tv, "            " + item.getTitle())
            }

            else -> holder.setText(com.taldaro.fundnews.R.id.title_tv, item.getTitle())
        }
    }

    /**
     * 标签
     */
    private fun initLabel(context: Context, holder: BaseViewHolder, item: InfoBean) {
        val flexboxLayout = holder.getView<FlexboxLayout>(R.id.label_fbl)
        // Clearing first is required because holders are recycled; without it, chips and time
        // views from earlier items would pile up.
        flexboxLayout.removeAllViews()
        for (label in item.metaInfo?.classify ?: emptyList()) {
            addLabel(context, flexboxLayout, label)
            // Stops after a label whose name is longer than 6 characters, or once two views are
            // present. For example, names A, B, C add only A and B, while a 7-character first name
            // adds only that label.
            if ((label.labelName?:"").length > 6 || flexboxLayout.childCount >= 2)
                break
        }
        val timeTv = TextView(context)
        timeTv.text = item.getDateTime()
        timeTv.setTextColor(Color.parseColor("#888888"))
        timeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        flexboxLayout.addView(timeTv)
        // The cast works only after addView, once FlexboxLayout has given the child its own
        // LayoutParams.
        val layoutParams = timeTv.layoutParams as FlexboxLayout.LayoutParams
        layoutParams.topMargin = SizeUtil.dp2pxInt(2f)
    }

    private fun addLabel(context: Context, flexboxLayout: FlexboxLayout,labels: InfoBean.MetaInfo.Label) {
        // Null or blank names add no view, so they do not count toward the two-chip limit.
        if (labels.labelName.isNullOrBlank()) return
        val classifyName = TextView(context)
        classifyName.text = labels.labelName
        classifyName.setTextColor(Color.parseColor("#888888"))
        classifyName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        // Night mode uses the same grey border with a partial alpha.
        val borderColor = if (NightModeConfig.isDark()) Color.parseColor("#96979797") else Color.parseColor("#979797")
        classifyName.background = DrawableUtil.createStrokeShape(SizeUtil.dp2px(2f),SizeUtil.dp2pxInt(0.5f),borderColor)
        classifyName.setPadding(SizeUtil.dp2pxInt(2f),SizeUtil.dp2pxInt(1f),SizeUtil.dp2pxInt(2f),SizeUtil.dp2pxInt(1f))
        classifyName.setOnClickListener {
            startLabelDetailActivity(context,labels)
        }
        classifyName.isSingleLine = true
        classifyName.ellipsize = TextUtils.TruncateAt.END
        flexboxLayout.addView(classifyName)
        val classifyNameParams = classifyName.layoutParams as FlexboxLayout.LayoutParams
        classifyNameParams.rightMargin = SizeUtil.dp2pxInt(5f)
        classifyNameParams.topMargin = SizeUtil.dp2pxInt(2f)
    }
}
