/*
 * Binds the article list for one tab, chosen by mType. Placeholder rows are typed by their
 * viewType (22 for the insert row, 33 for no-focus) and documents by their item type. convert
 * sends 22 to initInsert, binds nothing for 33, sends 7 and 8 to initVideo and the rest to
 * initNews. Both document binders resolve the label once through getLabel, show it through
 * initLabel and pass its id to the detail page on a row tap. The insert row reads mInsertList,
 * which setInsertList replaces.
 */
package com.taldaro.chinafundnews.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.ui.yinghuahui.YingHuaHaoActivity
import com.taldaro.chinafundnews.ui.yinghuahui.YingHuaHaoDetailActivity
import com.taldaro.chinafundnews.ui.yinghuahui.YingHuaHaoPagerFragment
import com.taldaro.chinafundnews.utils.getDateTime
import com.taldaro.chinafundnews.utils.getFirstFocusLabel
import com.taldaro.chinafundnews.utils.getFirstJigouLabel
import com.taldaro.chinafundnews.utils.getImageUrl
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.showCircleHeadImage
import com.taldaro.chinafundnews.utils.showThumbnail
import com.taldaro.chinafundnews.utils.showVideoTitle
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.chinafundnews.utils.startLabelDetailActivity
import com.taldaro.chinafundnews.widget.CollectStateView
import com.taldaro.chinafundnews.widget.StateTextView
import com.taldaro.common.ext.click
import com.taldaro.common.utils.SizeUtil

/**
 * 英华号文章列表（关注 / 全部）。每条显示所属英华号标签：关注页取第一个已关注的标签，全部页取机构标签。
 * 类型 1~6 资讯、7 视频、8 直播；另有插屏行（viewType 22，推荐英华号）和暂无关注行（viewType 33）。
 */
class YingHuaHaoPagerAdapter(private val mType: Int) : BaseMultiItemQuickAdapter<InfoBean, BaseViewHolder>(),
    LoadMoreModule {

    // 插屏推荐的英华号
    private var mInsertList: MutableList<TagsBean> = mutableListOf()

    init {
        // Types 1 to 6 share the news layout. Types 7 and 8 both go to initVideo even though each
        // has its own layout, so the live layout must hold the ids that initVideo reads.
        for (type in 1..6) addItemType(type, R.layout.item_yinghuahao_pager_news)
        addItemType(7, R.layout.item_yinghuahao_pager_video)
        addItemType(8, R.layout.item_yinghuahao_pager_live)
        addItemType(22, R.layout.item_yinghuahao_page_insert)
        addItemType(33, R.layout.item_yinghuahao_page_no_focus)
    }

    /**
     * Only swaps the reference and redraws nothing; the new list shows up the next time an insert
     * row is bound.
     */
    fun setInsertList(list: MutableList<TagsBean>) {
        mInsertList = list
    }

    // Placeholder rows carry their row type in viewType; documents go by docType.
    override fun getDefItemViewType(position: Int): Int {
        // A row with viewType 22 yields 22. A document row has viewType 0 and falls back to the
        // superclass, which gives its item type, such as 7 for a video.
        val viewType = data[position].viewType
        return if (viewType != 0) viewType else super.getDefItemViewType(position)
    }

    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        when (holder.itemViewType) {
            // 33 binds nothing, so the no-focus layout is shown as it is.
            22 -> initInsert(holder)
            33 -> {}
            7, 8 -> initVideo(holder, item)
            else -> initNews(holder, item)
        }
    }

    private fun getLabel(item: InfoBean): InfoBean.MetaInfo.Label? {
        // The focus tab uses the first followed label, and every other mType uses the first
        // institution label; either may be null.
        return if (mType == YingHuaHaoPagerFragment.TYPE_FOCUS) item.getFirstFocusLabel() else item.getFirstJigouLabel()
    }

    private fun initLabel(holder: BaseViewHolder, label: InfoBean.MetaInfo.Label?) {
        // A null label shows an empty name and passes null to the head image loader.
        holder.setText(R.id.name_tv, label?.labelName ?: "")
        holder.getView<ImageView>(R.id.head_iv).showCircleHeadImage(label?.labelHead)
        // One listener serves both the avatar and the name. It opens the label detail page,
        // passing null when there is no label.
        val open = View.OnClickListener { startLabelDetailActivity(it.context, label) }
        holder.getView<View>(R.id.head_iv).setOnClickListener(open)
        holder.getView<View>(R.id.name_tv).setOnClickListener(open)
    }

    private fun initNews(holder: BaseViewHolder, item: InfoBean) {
        val label = getLabel(item)
        initLabel(holder, label)
        holder.setText(com.taldaro.fundnews.R.id.title_tv, getTitle(item))
            .setText(R.id.time_tv, getDateTime(item))
            .setGone(R.id.content_iv, getImageUrl(item).isBlank())
            .getView<StateTextView>(com.taldaro.fundnews.R.id.title_tv).bind(item.docId)
        showThumbnail(holder.getView(R.id.content_iv), item)
        // Tapping anywhere on the row opens the article with the label resolved at bind time, so
        // the detail page gets the id of the label this row shows.
        holder.itemView.click {
            // If the label is null, null is passed as the label id.
            startDetailActivity(it.context, item, label?.id)
        }
    }

    private fun initVideo(holder: BaseViewHolder, item: InfoBean) {
        val label = getLabel(item)
        initLabel(holder, label)
        holder.setText(R.id.time_tv, getDateTime(item))
            .getView<CollectStateView>(R.id.collect_csv).bind(item)
        showVideoTitle(holder.getView(com.taldaro.fundnews.R.id.title_tv), getTitle(item))
        // Video and live covers use 9 dp corners, with video_find as their fallback image.
        showThumbnail(holder.getView(R.id.content_iv), item, RoundedCorners(SizeUtil.dp2pxInt(9f)), R.drawable.video_find)
        holder.itemView.click {
            // If the label is null, null is passed as the label id.
            startDetailActivity(it.context, item, label?.id)
        }
    }

    // 插屏：推荐英华号横向列表，更多进入全部英华号
    private fun initInsert(holder: BaseViewHolder) {
        // Each bind builds a new adapter over mInsertList, so the row shows whatever list
        // setInsertList last stored.
        val adapter = HotYingHuaHaoAdapter()
        adapter.setNewInstance(mInsertList)
        val rv = holder.getView<RecyclerView>(com.taldaro.fundnews.R.id.rv_yhh)
        // The horizontal layout manager is set on every bind, together with the adapter.
        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv.adapter = adapter
        // A tapped card opens the detail page for that TagsBean.
        adapter.setOnItemClickListener { _, _, position ->
            YingHuaHaoDetailActivity.start(context, adapter.getItem(position))
        }
        // More opens the full YingHuaHaoActivity list.
        holder.getView<View>(R.id.tv_more).setOnClickListener {
            it.context.startActivity(Intent(it.context, YingHuaHaoActivity::class.java))
        }
    }
}
