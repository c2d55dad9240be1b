/*
 * Renders a paged list of InfoBean items, choosing among a news, video or live row layout by item
 * type, with load-more support from LoadMoreModule. Type 0 maps to the load-more layout, types 1
 * to 6 share the news layout, 7 is video and 8 is live. convert sends each holder to one of three
 * binders, and each binder fills the date, title and thumbnail. Every row opens the detail screen
 * on click, passing the label id given to the constructor.
 */
package com.taldaro.chinafundnews.adapter

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.LiveStateUtil
import com.taldaro.chinafundnews.utils.getImageUrl
import com.taldaro.chinafundnews.utils.getDateTime
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.showThumbnail
import com.taldaro.chinafundnews.utils.showVideoTitle
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.chinafundnews.widget.CollectStateView
import com.taldaro.chinafundnews.widget.StateTextView
import com.taldaro.common.ext.click
import com.taldaro.common.utils.SizeUtil

/**
 * 应花号详情adapter
 */
class YingHuaHaoDetailAdapter(private val mLabelId: String) : BaseMultiItemQuickAdapter<InfoBean, BaseViewHolder>(null), LoadMoreModule {

    /**
     * Types 1 to 6 register the same news layout, so they differ only in type number and all bind
     * through initNews.
     */
    init {
        addItemType(0, R.layout.view_load_more)
        addItemType(1, R.layout.item_yinghuahao_detail_news)
        addItemType(2, R.layout.item_yinghuahao_detail_news)
        addItemType(3, R.layout.item_yinghuahao_detail_news)
        addItemType(4, R.layout.item_yinghuahao_detail_news)
        addItemType(5, R.layout.item_yinghuahao_detail_news)
        addItemType(6, R.layout.item_yinghuahao_detail_news)
        addItemType(7, R.layout.item_yinghuahao_detail_video)
        addItemType(8, R.layout.item_yinghuahao_detail_live)
    }

    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        // Anything that is not 7 or 8, including types 0 to 6, falls through to initNews.
        when (holder.itemViewType) {
            7 -> initVideo(holder, item)
            8 -> initLive(holder, item)
            else -> initNews(holder, item)
        }
    }

    private fun initNews(holder: BaseViewHolder, item: InfoBean) {
        // The title view is a StateTextView bound to the item's docId after its text is set, and
        // its id comes from the com.taldaro.fundnews R class.
        holder.setText(com.taldaro.fundnews.R.id.title_tv, item.getTitle())
            .setText(R.id.time_tv, item.getDateTime())
            .getView<StateTextView>(com.taldaro.fundnews.R.id.title_tv).bind(item.docId)
        // A blank URL, meaning empty or whitespace only, hides the image as gone so it takes no
        // space. The else branch must set the image visible again, because a recycled holder may
        // still carry gone from an earlier item.
        if (item.getImageUrl().isBlank()) {
            holder.setGone(R.id.content_iv, true)
        } else {
            holder.setVisible(R.id.content_iv, true)
            showThumbnail(holder.getView(R.id.content_iv), item)
        }
        // The listener is replaced on every bind so that a recycled row opens the item it
        // currently shows.
        holder.itemView.click {
            startDetailActivity(it.context, item, mLabelId)
        }
    }

    private fun initVideo(holder: BaseViewHolder, item: InfoBean) {
        holder.setText(R.id.time_tv, item.getDateTime())
            .getView<CollectStateView>(R.id.collect_csv).bind(item)
        showVideoTitle(holder.getView(com.taldaro.fundnews.R.id.title_tv), item.getTitle())
        // The corner radius is 9dp, converted to whole pixels for Glide's RoundedCorners.
        showThumbnail(holder.getView(R.id.content_iv), item, RoundedCorners(SizeUtil.dp2pxInt(9f)), R.drawable.video_find)
        holder.itemView.click {
            startDetailActivity(it.context, item, mLabelId)
        }
    }

    private fun initLive(holder: BaseViewHolder, item: InfoBean) {
        holder.setText(R.id.time_tv, item.getDateTime())
            .getView<CollectStateView>(R.id.collect_csv).bind(item)
        showVideoTitle(holder.getView(com.taldaro.fundnews.R.id.title_tv), item.getTitle())
        showThumbnail(holder.getView(R.id.content_iv), item, RoundedCorners(SizeUtil.dp2pxInt(9f)), R.drawable.video_find)
        // State 1 hides the play icon and shows the not-begun badge, while states 2, 3 and 4 show
        // the play icon with the ongoing, replay or ended badge. Any other value changes neither
        // view.
        when (LiveStateUtil.getLiveState(item)) {
            1 -> holder.setGone(R.id.play_iv, true).setImageResource(R.id.state_iv, R.drawable.ic_live_state_not_begin)
            2 -> holder.setGone(R.id.play_iv, false).setImageResource(R.id.state_iv, R.drawable.ic_live_state_ing)
            3 -> holder.setGone(R.id.play_iv, false).setImageResource(R.id.state_iv, R.drawable.ic_live_state_back)
            4 -> holder.setGone(R.id.play_iv, false).setImageResource(R.id.state_iv, R.drawable.ic_live_state_end)
        }
        holder.itemView.click {
            startDetailActivity(it.context, item, mLabelId)
        }
    }

}
