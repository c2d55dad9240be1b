/*
 * Binds video list rows with one layout and holds two helpers that other adapters share. Each bind
 * puts a list player into player_fl through bindListVideo, fills the title, time and intro, binds
 * the collect view and lets bindOperate fold the intro. bindListVideo compares the row's position
 * with RvScrollUtil.positionInList to decide whether to reattach the running Jzvd.CURRENT_JZVD or
 * set up a player for the item, and onVideoStartPlay reads the same position to record history. A
 * title tap first reports the position to the optional OnListToDetailListener, then opens the
 * detail page.
 */
package com.taldaro.chinafundnews.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import cn.jzvd.Jzvd
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.room.ReadHistoryManager
import com.taldaro.chinafundnews.utils.RvScrollUtil
import com.taldaro.chinafundnews.utils.StatisUtil
import com.taldaro.chinafundnews.utils.getDateTime
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.getVideoPicUrl
import com.taldaro.chinafundnews.utils.showImageByCenterCrop
import com.taldaro.chinafundnews.utils.showVideoTitle
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.chinafundnews.video.JZMediaExo
import com.taldaro.chinafundnews.video.JzvdStdRv
import com.taldaro.chinafundnews.widget.CollectStateView
import com.taldaro.common.base.BaseApplication
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.widget.recyclerView.LoadMoreAdapter

/**
 * 视频列表（热点说、大咖说、基金经理、高端对话）：列表内播放，点标题进入详情并接着播放。
 */
class HotSpotTalkAdapter : LoadMoreAdapter<InfoBean>(R.layout.item_hot_spot_talk),
    JzvdStdRv.OnVideoStartPlayListener {

    /**
     * Optional; while it is null, a title tap only opens the detail page.
     */
    private var onListToDetailListener: OnListToDetailListener? = null

    fun setOnListToDetailListener(onListToDetailListener: OnListToDetailListener?) {
        this.onListToDetailListener = onListToDetailListener
    }

    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        // Captured once per bind and used both by bindListVideo, which hands it to
        // PositionClickUi, and by the title click callback.
        val position = holder.layoutPosition
        bindListVideo(holder.getView(R.id.player_fl), item, position, this)
        showVideoTitle(holder.getView<TextView>(com.taldaro.fundnews.R.id.title_tv), getTitle(item))
        holder.setText(R.id.time_tv, getDateTime(item))
            .setText(R.id.content_tv, item.metaInfo?.videoDoc?.content ?: "")
            .getView<CollectStateView>(R.id.collect_csv).bind(item)
        // Must run after content_tv's text is set, because bindOperate reads that text to decide
        // whether operate_tv is shown at all.
        bindOperate(holder.getView(R.id.operate_tv), holder.getView(R.id.content_tv))
        // 标题进入详情：告诉页面正在去详情，页面暂停时不释放正在播放的视频
        holder.getView<View>(com.taldaro.fundnews.R.id.title_tv).setOnClickListener {
            // Reported before the detail activity starts, so the listener already has the position
            // by the time the page pauses.
            onListToDetailListener?.onListToDetail(position)
            startDetailActivity(it.context, item)
        }
    }

    /**
     * Receives the layoutPosition the row had when it was bound.
     */
    interface OnListToDetailListener {
        fun onListToDetail(position: Int)
    }

    /**
     * Nothing is recorded while positionInList is negative; otherwise the item at that position
     * goes into read history and statistics.
     */
    override fun onVideoStartPlay() {
        if (RvScrollUtil.positionInList >= 0) {
            val item = getItem(RvScrollUtil.positionInList)
            ReadHistoryManager.insert(item)
            StatisUtil.readArticle(BaseApplication.instance, item.docId ?: "")
        }
    }
}

/**
 * Puts the list player into playLayout. The row that is playing gets the running player back, so
 * rebinding does not stop it; other rows get (or reuse) a player set up with the item's video.
 */
internal fun bindListVideo(
    playLayout: FrameLayout,
    item: InfoBean,
    position: Int,
    listener: JzvdStdRv.OnVideoStartPlayListener
) {
    // The row at RvScrollUtil.positionInList keeps the running player. If row 4 is playing and row
    // 4 is bound again, possibly into another holder, CURRENT_JZVD is moved into this layout and
    // the method returns before setUp, so playback does not restart.
    if (Jzvd.CURRENT_JZVD != null && RvScrollUtil.positionInList == position) {
        (Jzvd.CURRENT_JZVD.parent as ViewGroup?)?.removeView(Jzvd.CURRENT_JZVD)
        // Drops any idle player this recycled layout still holds, leaving the running one as its
        // only child.
        playLayout.removeAllViews()
        // The -1, -1 layout params are MATCH_PARENT, so the player fills the frame.
        playLayout.addView(Jzvd.CURRENT_JZVD, FrameLayout.LayoutParams(-1, -1))
        return
    }
    // Reuses the layout's first child when there is one. That child is cast to JzvdStdRv, so index
    // 0 must hold such a player.
    val jzvdStdRv = if (playLayout.childCount == 0) {
        JzvdStdRv(playLayout.context).also { playLayout.addView(it, FrameLayout.LayoutParams(-1, -1)) }
    } else {
        playLayout.getChildAt(0) as JzvdStdRv
    }
    // The document fields are set on every bind, including on reused players, so they always
    // describe this item rather than the previous one.
    jzvdStdRv.setDocId(item.docId)
        .setDocType("${item.docType}")
        .setChannelId(item.chnlId)
        .setDocTitle(item.metaInfo?.listTitle)
        .setVideoUrl(item.metaInfo?.videoDoc?.url)
    // Loads the item's video URL with an empty title at normal screen size, using JZMediaExo as
    // the media engine.
    jzvdStdRv.setUp(item.metaInfo?.videoDoc?.url, "", Jzvd.SCREEN_NORMAL, JZMediaExo::class.java)
    // Every list player gets the same id, R.id.jzvdplayer.
    jzvdStdRv.id = R.id.jzvdplayer
    jzvdStdRv.isAtList = true
    // PositionClickUi carries this row's position into the player's click handling.
    jzvdStdRv.setClickUi(PositionClickUi(position))
    jzvdStdRv.setOnVideoStartPlayListener(listener)
    jzvdStdRv.posterImageView.showImageByCenterCrop(
        getVideoPicUrl(item), RoundedCorners(SizeUtil.dp2pxInt(9f)), R.drawable.video_find, R.drawable.video_find
    )
}

/**
 * 简介默认收起，点 operate_tv 展开/收起，点展开的简介也收起。
 */
internal fun bindOperate(operateTv: TextView, contentTv: TextView) {
    // Each bind starts collapsed, because a recycled row would otherwise keep the intro open from
    // its previous item. operate_tv is gone when the intro text is null or blank.
    contentTv.visibility = View.GONE
    operateTv.isSelected = false
    operateTv.visibility = if (contentTv.text.isNullOrBlank()) View.GONE else View.VISIBLE
    operateTv.setOnClickListener {
        // Expands when the intro is hidden and collapses when it is visible. operate_tv is
        // selected exactly while the intro is shown.
        val expand = contentTv.visibility != View.VISIBLE
        contentTv.visibility = if (expand) View.VISIBLE else View.GONE
        operateTv.isSelected = expand
    }
    // Taps on the expanded intro go to OperateClickListener, which is handed operate_tv.
    contentTv.setOnClickListener(OperateClickListener(operateTv))
}
