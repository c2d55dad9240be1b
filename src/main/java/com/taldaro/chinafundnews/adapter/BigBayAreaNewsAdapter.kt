/*
 * Binds a mixed news list in which each InfoBean's item type picks both a layout and a bind
 * routine. Type 3 gets the special layout with a nested list of titles, 7 a list video player and
 * 8 a live cover with a state badge; every other registered type gets the shared news layout.
 * Video rows go through bindListVideo with this adapter as the start listener, so onVideoStartPlay
 * is called when a list video starts and records the item at RvScrollUtil.positionInList. Live
 * rows reuse bindLiveState, which LiveBroadcastAdapter also uses.
 */
package com.taldaro.chinafundnews.adapter

import android.graphics.Color
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.room.ReadHistoryManager
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.utils.RvScrollUtil
import com.taldaro.chinafundnews.utils.StatisUtil
import com.taldaro.chinafundnews.utils.getDateTime
import com.taldaro.chinafundnews.utils.getImageUrl
import com.taldaro.chinafundnews.utils.getLivePicUrl
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.showImageByCenterCrop
import com.taldaro.chinafundnews.utils.showThumbnail
import com.taldaro.chinafundnews.utils.showVideoTitle
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.chinafundnews.video.JzvdStdRv
import com.taldaro.chinafundnews.widget.StateTextView
import com.taldaro.common.base.BaseApplication
import com.taldaro.common.utils.SizeUtil

/**
 * 大湾区资讯列表：3 专题、7 视频（列表内播放）、8 直播，其余为资讯（可播报）。
 */
class BigBayAreaNewsAdapter : BaseMultiItemQuickAdapter<InfoBean, BaseViewHolder>(),
    JzvdStdRv.OnVideoStartPlayListener {

    /**
     * Types 1, 2, 4, 5 and 6 share item_news_big_bay_area because convert sends every type other
     * than 3, 7 and 8 to initNews, which reads that layout's ids. A new news type needs both a
     * line here and that same layout.
     */
    init {
        addItemType(1, R.layout.item_news_big_bay_area)
        addItemType(2, R.layout.item_news_big_bay_area)
        addItemType(3, R.layout.item_big_bay_area_special)
        addItemType(4, R.layout.item_news_big_bay_area)
        addItemType(5, R.layout.item_news_big_bay_area)
        addItemType(6, R.layout.item_news_big_bay_area)
        addItemType(7, R.layout.item_big_bay_area_video)
        addItemType(8, R.layout.item_big_bay_area_live)
    }

    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        // Hides the divider only under the last row. With 10 items, position 9 equals itemCount -
        // 1 and loses its divider, while positions 0 to 8 keep theirs.
        holder.setGone(R.id.divider_view, holder.adapterPosition == itemCount - 1)
        when (holder.itemViewType) {
            3 -> initSpecial(holder, item)
            7 -> initVideo(holder, item)
            8 -> initLive(holder, item)
            else -> initNews(holder, item)
        }
    }

    private fun initNews(holder: BaseViewHolder, item: InfoBean) {
        // The speech button shows only when info2SpeechBean can build a bean from the item. The
        // image frame is gone when getImageUrl returns a blank string, and bind(item.docId) ties
        // the title view to this document's id.
        holder.setText(com.taldaro.fundnews.R.id.title_tv, getTitle(item))
            .setGone(R.id.speech_iv, SpeechHelper.info2SpeechBean(item) == null)
            .setGone(R.id.content_fl, getImageUrl(item).isBlank())
            .getView<StateTextView>(com.taldaro.fundnews.R.id.title_tv).bind(item.docId)
        showThumbnail(holder.getView(R.id.content_iv), item)
        // 标签栏只显示时间
        val flexboxLayout = holder.getView<FlexboxLayout>(R.id.label_fbl)
        // Holders are recycled, so the TextView added by an earlier bind is still in the flexbox.
        // Clearing it first keeps exactly one date label per row instead of adding one more on
        // each rebind.
        flexboxLayout.removeAllViews()
        flexboxLayout.addView(TextView(context).apply {
            text = getDateTime(item)
            setTextColor(Color.parseColor("#888888"))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
        })
    }

    /**
     * Loads the special's cover with 6 dp rounded corners; a missing metaInfo, specialDoc or pic
     * passes an empty string.
     */
    private fun initSpecial(holder: BaseViewHolder, item: InfoBean) {
        holder.getView<ImageView>(R.id.big_bay_area_special_content_iv)
            .showImageByCenterCrop(item.metaInfo?.specialDoc?.pic ?: "", RoundedCorners(SizeUtil.dp2pxInt(6f)))
        // 专题下的文档标题，点击进入对应详情
        val docs = item.metaInfo?.specialDoc?.groups.orEmpty().flatMap { it.docList.orEmpty() }.toMutableList()
        // docs joins every group's docList into one list, and null groups or lists add nothing:
        // groups [a, b], null and [c] give a, b, c. A fresh inner adapter is built on each bind,
        // so a recycled row's nested list always shows this item's documents.
        val docAdapter = object : BaseQuickAdapter<InfoBean.MetaInfo, BaseViewHolder>(R.layout.item_big_bay_area_special_doc, docs) {
            override fun convert(holder: BaseViewHolder, item: InfoBean.MetaInfo) {
                holder.setText(R.id.big_bay_area_special_doc_title_tv, item.listTitle ?: "")
            }
        }
        // A tap opens the tapped document's detail. docType, chnlId and docId go through string
        // templates, so a null field arrives as the text "null".
        docAdapter.setOnItemClickListener { _, view, position ->
            val doc = docAdapter.getItem(position)
            startDetailActivity(view.context, "${doc.docType}", "${doc.chnlId}", "${doc.docId}")
        }
        holder.getView<RecyclerView>(R.id.item_big_bay_area_rv_special_doc).adapter = docAdapter
    }

    /**
     * Passes layoutPosition so bindListVideo can tell whether this row is the one currently
     * playing and hand it the running player instead of setting it up again.
     */
    private fun initVideo(holder: BaseViewHolder, item: InfoBean) {
        bindListVideo(holder.getView(R.id.player_fl), item, holder.layoutPosition, this)
        showVideoTitle(holder.getView<TextView>(com.taldaro.fundnews.R.id.title_tv), getTitle(item))
        holder.setText(R.id.time_tv, getDateTime(item))
            .setText(R.id.content_tv, item.metaInfo?.videoDoc?.content ?: "")
    }

    /**
     * Live rows show a cover from getLivePicUrl with 9 dp corners, using video_find as both the
     * placeholder and the error image, then let bindLiveState pick the badge and the play button.
     */
    private fun initLive(holder: BaseViewHolder, item: InfoBean) {
        showVideoTitle(holder.getView<TextView>(com.taldaro.fundnews.R.id.title_tv), getTitle(item))
        holder.setText(R.id.time_tv, getDateTime(item))
        showImageByCenterCrop(
            holder.getView(R.id.content_iv), getLivePicUrl(item), RoundedCorners(SizeUtil.dp2pxInt(9f)),
            R.drawable.video_find, R.drawable.video_find
        )
        bindLiveState(holder, item)
    }

    /**
     * Runs when a list video starts. A negative RvScrollUtil.positionInList records nothing.
     * Otherwise the item at that position is added to read history and reported by docId, with an
     * empty string standing in for a null id.
     */
    override fun onVideoStartPlay() {
        if (RvScrollUtil.positionInList >= 0) {
            val item = getItem(RvScrollUtil.positionInList)
            ReadHistoryManager.insert(item)
            StatisUtil.readArticle(BaseApplication.instance, item.docId ?: "")
        }
    }
}
