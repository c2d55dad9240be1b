/*
 * Shows recommended videos in a two-column staggered list, with a header view above it that holds
 * a banner and a "hot video" area showing two videos at a time. For page 0, loadDataFromServer
 * zips three requests, and its combiner fills the header before the list reaches the adapter;
 * later pages fetch only the list. headView is inflated in handleView and is read by the combiner,
 * initBanner, initHotVideo and initListener, so they rely on handleView having run first. The swap
 * button steps swapIndex through hotVideoGroup. convertData drops items whose metadataId is
 * already in the batch or, after the first load, already in the adapter.
 */
package com.taldaro.chinafundnews.ui.video

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.RecommendVideoListAdapter
import com.taldaro.chinafundnews.adapter.banner.BannerImageResAdapter
import com.taldaro.chinafundnews.adapter.banner.BannerImageTitleAdapter
import com.taldaro.chinafundnews.databinding.FragmentRecommendVideoBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.chinafundnews.utils.getVideoPicUrl
import com.taldaro.chinafundnews.utils.showImageByCenterCrop
import com.taldaro.chinafundnews.utils.showVideoTitle
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.ext.click
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.SectionRoundedCorners
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.widget.IndicatorLayout
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener

import io.reactivex.Observable
import io.reactivex.functions.Function3

class RecommendVideoFragment : BaseListFragment<InfoBean, FragmentRecommendVideoBinding>() {

    /**
     * Inflated with no parent and kept GONE until the first page's zip combiner makes it visible.
     */
    private lateinit var headView: View
// 当前显示的热门视频组下标
    private var swapIndex = 0
// 热门视频每组的热门视频列表
    private lateinit var hotVideoGroup: List<List<InfoBean>>

    companion object {
        fun newInstance(): RecommendVideoFragment {
            return RecommendVideoFragment()
        }
    }

    override fun getAdapter(): RecommendVideoListAdapter {
        return RecommendVideoListAdapter(activity)
    }

    /**
     * The layout manager and decoration are attached before super.initAdapter, so they are in
     * place when the base class sets up the adapter.
     */
    override fun initAdapter() {
        // 创建一个 LayoutManager
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mRecyclerView?.layoutManager = layoutManager
        //设置 recyclerView 里面的控件不抢夺焦点
        mRecyclerView?.isFocusableInTouchMode = false
        // 16dp is the outer margin on each column's screen edge; SpacesItemDecoration adds 5dp on
        // the inner side.
        mRecyclerView?.addItemDecoration(SpacesItemDecoration(SizeUtil.dp2pxInt(16f)))
        super.initAdapter()
    }

    /**
     * zip emits only after all three requests emit, so a failure in any one of them fails the
     * whole first page. The combiner's header binding runs as a side effect before the list is
     * returned.
     */
    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>> {
        return if(page == 0) {
            Observable.zip(
                ApiHelper.getDocListByChannelNotTimeSort(0,4,"video"), // 获取banner数据
                ApiHelper.getHotVideo(),
                ApiHelper.getVideoFind(page, loadSize),
                Function3<List<InfoBean>, List<InfoBean>, List<InfoBean>, List<InfoBean>> { banner, hotVideo, list ->
                    headView.visibility = View.VISIBLE
                    initBanner(banner)
                    initHotVideo(hotVideo)
                    list
                }
            )
        } else {
            // Later pages leave the header and the hot groups untouched.
            ApiHelper.getVideoFind(page, loadSize)
        }
    }

    private fun initHotVideo(list: List<InfoBean>) {
        if(list.isNotEmpty()) {
            headView.findViewById<TextView>(R.id.tv_hot_title).visibility = View.VISIBLE
            headView.findViewById<LinearLayout>(R.id.swap_ll).visibility = View.VISIBLE
            headView.findViewById<LinearLayout>(R.id.hot_ll).visibility = View.VISIBLE
            // 将热门视频按照每组两条分割
            hotVideoGroup = list.chunked(2).toMutableList()
            if(hotVideoGroup.size > 0) {
                bindHotVideoData(hotVideoGroup[0].toMutableList())
            }
        } else {
            headView.findViewById<TextView>(R.id.tv_hot_title).visibility = View.GONE
            headView.findViewById<LinearLayout>(R.id.swap_ll).visibility = View.GONE
            headView.findViewById<LinearLayout>(R.id.hot_ll).visibility = View.GONE
        }
    }

    /**
     * list[0] is read without a check, which relies on every group from chunked(2) having at least
     * one item. The click handlers are set again on each bind, so they always open the videos from
     * the current group.
     */
    private fun bindHotVideoData(list: MutableList<InfoBean>) {
        // 绑定第一条热门视频
        requireView().findViewById<TextView>(R.id.tv_hot1).showVideoTitle(list[0].metaInfo?.listTitle)
        requireView().findViewById<ImageView>(R.id.iv_hot1).showImageByCenterCrop(
            getVideoPicUrl(list[0]),
            SectionRoundedCorners(
                SizeUtil.dp2px(6f),
                SizeUtil.dp2px(6f)
            ), R.drawable.video_find)
        headView.findViewById<ConstraintLayout>(R.id.hotVideo1).click {
            startDetailActivity(mContext, list[0])
        }

        // 绑定第二条热门视频
        if(list.size > 1) {
            requireView().findViewById<ConstraintLayout>(R.id.hotVideo2).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_hot2).showVideoTitle(list[1].metaInfo?.listTitle)
            requireView().findViewById<ImageView>(R.id.iv_hot2).showImageByCenterCrop(
                getVideoPicUrl(list[1]),
                SectionRoundedCorners(
                    SizeUtil.dp2px(6f),
                    SizeUtil.dp2px(6f)
                ), R.drawable.video_find)
            headView.findViewById<ConstraintLayout>(R.id.hotVideo2).click {
                startDetailActivity(mContext, list[1])
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.hotVideo2).visibility = View.GONE
        }
    }
    
    private fun initBanner(list: List<InfoBean>) {
        val banner = headView.findViewById<Banner<Any, BannerAdapter<Any, out RecyclerView.ViewHolder>>>(R.id.video_banner)
        val indicatorLayout = headView.findViewById<IndicatorLayout>(R.id.indicator_layout)
        if (list.isNotEmpty()) {
            // The indicator is sized to the banner count and kept in step by onPageSelected.
            indicatorLayout.setIndicatorCount(list.size)
            banner.addBannerLifecycleObserver(this)
                .setLoopTime(6000)
                .setAdapter(BannerImageTitleAdapter(list, true, this))
                .setBannerGalleryEffect(7, 8, 0.92f)
                .setOnBannerListener(OnBannerListener<Any> { _, positon ->
                    startDetailActivity(mContext, list[positon])
                })
                .addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        // 指示器跟随 banner 切换
                        indicatorLayout.setSelectedIndex(position)
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
        } else {
            // With no banner data, a single placeholder image is shown, with no click handler and
            // no indicator update.
            banner
                .addBannerLifecycleObserver(this)
                .setAdapter(BannerImageResAdapter(mutableListOf(R.drawable.ic_place_holder), RoundedCorners(SizeUtil.dp2px(10f).toInt())))
                .setBannerGalleryEffect(7, 8, 0.92f)
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("推荐")
        headView = LayoutInflater.from(activity).inflate(R.layout.recommend_video_head, null)
        headView.visibility = View.GONE
        // The header takes adapter position 0, which is why SpacesItemDecoration gives position 0
        // no offsets.
        mAdapter.setHeaderView(headView)

    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { adapter, view, position ->
            startDetailActivity(mContext, mAdapter.getItem(position))
        }
        // 热视频换一换点击事件
        headView.findViewById<LinearLayout>(R.id.swap_ll).click {
            // runCatching swallows any exception in this block, including the one thrown when
            // hotVideoGroup has not been assigned yet. In that case the tap only plays the
            // animation.
            runCatching {
                // 图标旋转
                val mRotateAnimation = RotateAnimation(0f, 359f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f)
                val next_icon = headView.findViewById<ImageView>(R.id.next_icon)
                mRotateAnimation.duration = 300
                // One repeat means the icon turns twice, about 600 ms in all.
                mRotateAnimation.repeatCount = 1
                mRotateAnimation.repeatMode = Animation.RESTART
                //设置匀速旋转
                mRotateAnimation.interpolator = LinearInterpolator()
                next_icon.startAnimation(mRotateAnimation)

                // 更换下组数据
                if(hotVideoGroup.size > swapIndex+1) {
                    swapIndex += 1
                } else {
                    swapIndex = 0
                }
                bindHotVideoData(hotVideoGroup[swapIndex].toMutableList())

                // A failure in event tracking is ignored, so it cannot undo the swap that was
                // already bound.
                try {
                    EventTrackManager.click(collectPageName, "热门视频-换一换")
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecommendVideoBinding {
        return FragmentRecommendVideoBinding.inflate(inflater, container, false)
    }

    override fun convertData(response: List<InfoBean>): List<InfoBean> {
        // On the first load, no existing data is passed to the filter; on later pages, the
        // adapter's current items are passed as well.
        val temp = FilterUtil.filterList(response, if(isFirstLoad()) null else mAdapter.data)
        val result = mutableListOf<InfoBean>()
        // Keeps the first item for each metadataId. For example, a batch with ids 7, 7, 9 on a
        // later page, where the adapter already holds 9, yields only the first 7.
        temp.forEach {
            if(!contains(result, it)) {
                result.add(it)
            }
        }
        return result
    }

    /**
     * Matching compares metadataId through safe calls, so two items that both lack metaInfo or
     * metadataId compare as null == null and count as duplicates.
     */
    private fun contains(list: List<InfoBean>, data: InfoBean): Boolean {
        var haveCommon = list.any {
            it.metaInfo?.metadataId == data.metaInfo?.metadataId
        }
        // The adapter data is skipped on the first load, so a refresh is not deduplicated against
        // the list it replaces.
        if(!haveCommon && !isFirstLoad()) {
            haveCommon = mAdapter.data.any {
                it.metaInfo?.metadataId == data.metaInfo?.metadataId
            }
        }
        return haveCommon
    }

    inner class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            // The cast assumes the StaggeredGridLayoutManager set in initAdapter; any other layout
            // manager would throw here.
            val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0
                outRect.right = 0
                outRect.bottom = 0
                outRect.top = 0
            } else {
                // spanIndex 0 is the left column: it gets the full margin on its left and 5dp
                // toward the middle. The right column mirrors this.
                if (params.spanIndex == 0) {
                    outRect.left = space
                    outRect.right = SizeUtil.dp2pxInt(5f)
                } else {
                    outRect.left = SizeUtil.dp2pxInt(5f)
                    outRect.right = space
                }
            }
        }
    }
}
