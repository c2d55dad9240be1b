/*
 * Binds each InfoBean to a row that plays its video inline and shows its title, publication time
 * and collect state. One playing player is tracked through the shared JzvdStdRv.CURRENT_JZVD,
 * together with RvScrollUtil.positionInList, which holds the row that player belongs to. When
 * convert rebinds that row, it moves the live player into the row instead of setting up a new one.
 * Other rows get a reused or new player, set up with the item's URL and cover. Tapping start
 * records the row, and onVideoStartPlay, which the adapter registers itself for, uses it to write
 * read history and a read statistic.
 */
package com.taldaro.chinafundnews.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.room.ReadHistoryManager
import com.taldaro.chinafundnews.utils.RvScrollUtil
import com.taldaro.chinafundnews.utils.StatisUtil
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.getVideoPicUrl
import com.taldaro.chinafundnews.utils.showVideoTitle
import com.taldaro.chinafundnews.video.JZMediaExo
import com.taldaro.chinafundnews.video.JzvdStdRv
import com.taldaro.chinafundnews.widget.CollectStateView
import com.taldaro.common.base.BaseApplication
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.getDayNightColor
import com.taldaro.common.utils.getDayNightRes
import com.taldaro.common.widget.recyclerView.LoadMoreAdapter

/**
 * 动态页视频adapter
 */
class RedBudDynamicPageAdapter :
    LoadMoreAdapter<InfoBean>(R.layout.item_red_bud_dynamic_page),
    JzvdStdRv.OnVideoStartPlayListener {

    private var onListToDetailListener: OnListToDetailListener? = null

    fun setOnListToDetailListener(onListToDetailListener: OnListToDetailListener?) {
        this.onListToDetailListener = onListToDetailListener
    }

    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        val playLayout = holder.getView<FrameLayout>(R.id.player_fl)
        // layoutPosition is read once and captured by the click callback below, so the position
        // stored on start is the one from bind time.
        val position = holder.layoutPosition
        // Only the row whose position matches the remembered playing position takes over the live
        // player, so rebinding that row does not set up a fresh player for it.
        if (JzvdStdRv.CURRENT_JZVD != null && RvScrollUtil.positionInList == position) {
            //如果列表是正在播放的视频
            val jzvdParent = JzvdStdRv.CURRENT_JZVD.parent
            (jzvdParent as ViewGroup?)?.removeView(JzvdStdRv.CURRENT_JZVD)
            // The player is detached from its former parent first because Android refuses to add a
            // view that still has a parent. The row's stale children are then cleared, so the live
            // player becomes the frame's only child.
            playLayout.removeAllViews()
            playLayout.addView(JzvdStdRv.CURRENT_JZVD, FrameLayout.LayoutParams(-1, -1))
        } else {
            val jzvdStdRv: JzvdStdRv
            // Recycled holders already hold a player from an earlier bind, so it is reused; the
            // cast relies on it being the frame's only child. An empty frame gets a new player
            // filling it (-1 is MATCH_PARENT).
            if (playLayout.childCount == 0) {
                jzvdStdRv = JzvdStdRv(playLayout.context)
                playLayout.addView(jzvdStdRv, FrameLayout.LayoutParams(-1, -1))
            } else {
                jzvdStdRv = playLayout.getChildAt(0) as JzvdStdRv
            }
            setVideoCollectData(jzvdStdRv, item)
            // The URL is null when metaInfo or videoDoc is missing; the title passed here is empty
            // and JZMediaExo is the engine class.
            jzvdStdRv.setUp(
                item.metaInfo?.videoDoc?.url,
                "", 0, JZMediaExo::class.java
            )
            jzvdStdRv.id = R.id.jzvdplayer
            jzvdStdRv.isAtList = true
            // The start click stores this row's bind-time position as the playing row, which
            // onVideoStartPlay later reads.
            jzvdStdRv.setClickUi(object : JzvdStdRv.ClickUi {
                override fun onClickStart() {
                    RvScrollUtil.positionInList = position
                }
            })
            jzvdStdRv.setOnVideoStartPlayListener(this)

            // The poster is given 9dp corners on all four sides and a background that
            // getDayNightColor picks from a light and a dark value.
            val roundedImageView = jzvdStdRv.posterImageView as RoundedImageView
            roundedImageView.setBackgroundColor(getDayNightColor("#FCFCFC", "#141414"))
            roundedImageView.setCornerRadius(SizeUtil.dp2px(9f), SizeUtil.dp2px(9f), SizeUtil.dp2px(9f), SizeUtil.dp2px(9f))
            val options = RequestOptions()
                .placeholder(R.drawable.video_find)
            // Only items with a cover URL load an image; the URL first goes through
            // GlideUtil.replaceLANUrl, and video_find shows while it loads.
            getVideoPicUrl(item)?.let {
                try {
                    Glide.with(roundedImageView.context)
                        .load(GlideUtil.replaceLANUrl(it))
                        .apply(options)
                        .into(roundedImageView)
                } catch (e: Exception) {

                }
            }
        }
        showVideoTitle(holder.getView<TextView>(com.taldaro.fundnews.R.id.title_tv), getTitle(item), textSize = 16f)

        //中文问号、句号、冒号后的空白替换为换行
        var content = item.metaInfo?.videoDoc?.content?:""
        // Each whitespace run, newlines included, after ？, 。 or ： collapses into one newline, e.g.
        // "A。  B" becomes "A。\nB". ASCII ?, . and : are left as they are.
        if (content.isNotEmpty()){
            val r = ("([？。：]{1})\\s+").toRegex()
            content = r.replace(content,"$1\n")
        }
        // A missing docPubTime reaches DateUtil.getDateTimeStr as an empty string, and the collect
        // view is bound to the whole item.
        holder.setText(R.id.content_tv, content)
            .setText(R.id.time_tv, DateUtil.getDateTimeStr(item.metaInfo?.docPubTime ?: ""))
            .getView<CollectStateView>(R.id.collect_csv).bind(item)
        holder.getView<TextView>(R.id.content_tv).visibility = View.GONE
        ContextCompat.getDrawable(context, getDayNightRes(R.drawable.ic_arrow_down_video, R.drawable.ic_arrow_down_video_dark))?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }

    interface OnListToDetailListener {
        fun onListToDetail(position: Int)
    }

    /**
     * A negative position means no row was recorded, and then nothing is logged. Otherwise the
     * item at that position is added to read history and passed to StatisUtil.readArticle with its
     * docId.
     */
    override fun onVideoStartPlay() {
        if (RvScrollUtil.positionInList >= 0) {
            ReadHistoryManager.insert(getItem(RvScrollUtil.positionInList))
            StatisUtil.readArticle(
                BaseApplication.instance,
                getItem(RvScrollUtil.positionInList).docId!!
            )
        }
    }

    /**
     * Every field is null when infoBean or its nested metaInfo is null, except docType, which the
     * string template always turns into text.
     */
    private fun setVideoCollectData(mJzvdStd: JzvdStdRv, infoBean: InfoBean?) {
        mJzvdStd.setDocId(infoBean?.docId)
            .setDocType("${infoBean?.docType}")
            .setChannelId(infoBean?.chnlId)
            .setDocTitle(infoBean?.metaInfo?.listTitle)
            .setVideoUrl(infoBean?.metaInfo?.videoDoc?.url)

    }
}
