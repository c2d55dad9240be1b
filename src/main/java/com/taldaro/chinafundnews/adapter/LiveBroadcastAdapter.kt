/*
 * Binds live list rows and defines bindLiveState, which BigBayAreaNewsAdapter also uses for its
 * live rows. Each bind fills the title, time, a play count formatted by ReadCountStaticUtil, the
 * digest and the collect state, and loads the cover. It then sets the badge through bindLiveState
 * and the digest toggle through bindOperate.
 */
package com.taldaro.chinafundnews.adapter

import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.LiveStateUtil
import com.taldaro.chinafundnews.utils.ReadCountStaticUtil
import com.taldaro.chinafundnews.utils.getDateTime
import com.taldaro.chinafundnews.utils.getLivePicUrl
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.showImageByCenterCrop
import com.taldaro.chinafundnews.utils.showVideoTitle
import com.taldaro.chinafundnews.widget.CollectStateView
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.widget.recyclerView.LoadMoreAdapter

/**
 * 直播列表：封面、直播状态、播放量、简介与收藏；点击进入直播详情（由页面处理）。
 */
class LiveBroadcastAdapter : LoadMoreAdapter<InfoBean>(R.layout.item_live_broadcast) {

    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        showVideoTitle(holder.getView<TextView>(com.taldaro.fundnews.R.id.title_tv), getTitle(item))
        // An absent digest becomes an empty string, which makes bindOperate hide operate_tv.
        holder.setText(R.id.time_tv, getDateTime(item))
            .setText(R.id.count_tv, ReadCountStaticUtil.getReadCountFormatForNumber(item.readCount, "播放量"))
            .setText(R.id.content_tv, item.metaInfo?.digest ?: "")
            .getView<CollectStateView>(R.id.collect_csv).bind(item)
        showImageByCenterCrop(
            holder.getView(R.id.content_iv), getLivePicUrl(item), RoundedCorners(SizeUtil.dp2pxInt(9f)),
            R.drawable.video_find, R.drawable.video_find
        )
        bindLiveState(holder, item)
        // Runs after content_tv's text is set, since bindOperate reads it.
        bindOperate(holder.getView(R.id.operate_tv), holder.getView(R.id.content_tv))
    }
}

/**
 * 直播状态角标：未开始不显示播放按钮
 */
internal fun bindLiveState(holder: BaseViewHolder, item: InfoBean) {
    // Only STATE_NOT_BEGIN hides play_iv; each of the other three states shows it together with
    // its own badge. A state matching none of the four changes neither view.
    when (LiveStateUtil.getLiveState(item)) {
        LiveStateUtil.STATE_NOT_BEGIN -> holder.setGone(R.id.play_iv, true).setImageResource(R.id.state_iv, R.drawable.ic_live_state_not_begin)
        LiveStateUtil.STATE_ING -> holder.setGone(R.id.play_iv, false).setImageResource(R.id.state_iv, R.drawable.ic_live_state_ing)
        LiveStateUtil.STATE_BACK -> holder.setGone(R.id.play_iv, false).setImageResource(R.id.state_iv, R.drawable.ic_live_state_back)
        LiveStateUtil.STATE_END -> holder.setGone(R.id.play_iv, false).setImageResource(R.id.state_iv, R.drawable.ic_live_state_end)
    }
}
