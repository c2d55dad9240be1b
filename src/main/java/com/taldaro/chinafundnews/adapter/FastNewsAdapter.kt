/*
 * Renders a load-more list where items whose docId is -9999 act as date header rows and all others
 * as expandable news entries. An entry shows its collect state, its HH:mm publish time and its
 * bracketed title plus body. Tapping the body toggles expansion, passes the new state to the
 * listener and records read history.
 */
package com.taldaro.chinafundnews.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.room.ReadHistoryManager
import com.taldaro.chinafundnews.widget.CollectStateView
import com.taldaro.chinafundnews.widget.StateExpandTextView
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.LayoutParamsUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.widget.ExpandTextView
import com.taldaro.common.widget.recyclerView.LoadMoreAdapter

class FastNewsAdapter : LoadMoreAdapter<InfoBean>(R.layout.item_fast_news) {
    private var mOnTextClickListener: ((isExpand: Boolean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        // Header rows show date_ll with docPubTime as it is and hide the news frame; news rows do
        // the reverse.
        if (TextUtils.equals("-9999", item.docId)) {
            holder.setGone(R.id.date_ll, false)
            holder.setGone(R.id.fastnews_fl, true)
            holder.setText(R.id.date_tv,item.docPubTime)
        } else {
            holder.setGone(R.id.date_ll, true)
            holder.setGone(R.id.fastnews_fl, false)
            holder.getView<CollectStateView>(R.id.collect_csv).bind(item)
            val time = item.metaInfo?.docPubTime ?:""
            holder.setText(R.id.time_tv, DateUtil.getDateTime(time, "HH:mm"))
            val contentTv = holder.getView<StateExpandTextView>(R.id.content_tv)
            contentTv.bind(item.docId)
            contentTv.setShouldFilterText(false)
            val content =
                "【${item.listTitle}】${(item.metaInfo?.doc?.content ?: item.metaInfo?.shareDesc ?: "")}"
            contentTv.setContentText(preprocessContent(content))
            contentTv.setOnTextClickListener(object : ExpandTextView.OnTextClickListener {
                override fun onLabelTextClick(isExpand: Boolean) {
                }

                override fun onContentTextClick(isExpand: Boolean) {
                    // The callback receives the state before the tap, so the new state is its
                    // negation, and that is what the listener gets.
                    contentTv.isExpand = !isExpand
                    mOnTextClickListener?.invoke(contentTv.isExpand)
                    //阅读历史
                    ReadHistoryManager.insert(item)
                }
            })
            LayoutParamsUtil.setMarginTop(
                holder.getView(R.id.divider_view),
                if (holder.adapterPosition == 1) SizeUtil.dp2pxInt(18f) else 0
            )
        }
    }

    /**
     *  去掉连续的空格
     */
    private fun preprocessContent(content: String): String {
        if (content.isEmpty()) {
            return ""
        }
        // 使用正则表达式替换所有连续的空白字符为一个空格
        return "\\s+".toRegex().replace(content) { " " }
    }

    fun setOnTextClickListener(listener: (isExpand: Boolean) -> Unit) {
        mOnTextClickListener = listener
    }

    /**
     * Each position is its own view type, so a holder is never recycled into a different position.
     */
    override fun getDefItemViewType(position: Int) = position

}
