/*
 * Shows a paged list of items from the "rds" channel with inline video, built on BaseListFragment,
 * which calls loadDataFromServer for each page and passes the result through convertData before it
 * reaches the adapter. Scrolling passes the visible range to RvScrollUtil so videos can be
 * released, a tap records read history and opens VideoDetailActivity, and the share button opens
 * the share sheet. When the adapter reports a jump to detail, isGoingToDetail and playPosition are
 * set. onPause then keeps the video, and onResume redraws only that row before releasing all
 * videos.
 */
package com.taldaro.chinafundnews.ui.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.HotSpotTalkAdapter
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.func.TinyWindowManager
import com.taldaro.chinafundnews.room.ReadHistoryManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.chinafundnews.utils.RvScrollUtil
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.databinding.LayoutListBinding

import io.reactivex.Observable

class HotSpotTalkFragment : BaseListFragment<InfoBean, LayoutListBinding>() {

    override fun getAdapter(): HotSpotTalkAdapter = HotSpotTalkAdapter()

    companion object {
        fun newInstance(): HotSpotTalkFragment {
            return HotSpotTalkFragment()
        }
    }

    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>> {
        // Page size comes from the base class, and the "rds" key picks the channel for each page
        // request.
        return ApiHelper.getDocListByChannel(page, getLoadSize(), "rds")
    }


    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("热点说")
        /**
         * 滑动时释放视频
         */
        mRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // Only vertical movement counts; RecyclerView also calls onScrolled with dy of 0 after
            // layout passes, and those calls are ignored.
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                if (dy != 0) {
                    val lmRecyclerView = mRecyclerView!!.layoutManager as LinearLayoutManager
                    val firstVisiblePosition = lmRecyclerView.findFirstVisibleItemPosition()
                    val lastVisiblePosition = (mRecyclerView!!.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // The first and last visible positions go to RvScrollUtil along with the fixed
                    // 0.11f value, so a video scrolled out of view can be released.
                    RvScrollUtil.onScrollReleaseAllVideos(
                        firstVisiblePosition,
                        lastVisiblePosition, 0.11f
                    )
                }
            }
        })

        (getMAdapter() as HotSpotTalkAdapter).setOnListToDetailListener(object :
            HotSpotTalkAdapter.OnListToDetailListener {
            override fun onListToDetail(position: Int) {
                // Remembered so onResume can rebind just this row when the user returns from the
                // detail screen, while the flag stops onPause from releasing the video on the way
                // out.
                playPosition = position
                isGoingToDetail = true
            }
        })

        // A SPEECH_START post runs this fragment's onPause, so the list video is released unless
        // it is fullscreen or a detail jump is pending; the observer follows this fragment's
        // lifecycle.
        LiveEventBus.get("SPEECH_START", String::class.java).observe(this, Observer {
            onPause()
        })

    }

    override fun initListener() {
        getMAdapter().setOnItemClickListener { adapter, view, position ->
            ReadHistoryManager.insert(getMAdapter().getItem(position))
            // Each tap first stores the item in read history, then opens the detail screen with an
            // empty third argument.
            VideoDetailActivity.start(context!!, getMAdapter().getItem(position), "")

        }

        // BaseQuickAdapter only reports child clicks for registered ids, so share_tv must be added
        // before the listener below can see it.
        getMAdapter().addChildClickViewIds(R.id.share_tv)
        getMAdapter().setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.share_tv) {
                ShareManager.share(mContext, childFragmentManager, getMAdapter().getItem(position))
            }
        }
    }


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutListBinding {
        return LayoutListBinding.inflate(inflater, container, false)
    }


    override fun convertData(response: List<InfoBean>?): List<InfoBean> {
        // On the first load there is no existing data to compare against; on later pages the rows
        // already in the adapter are passed so FilterUtil can check new items against them.
        return FilterUtil.filterList(response, if (isFirstLoad()) null else getMAdapter().data)

    }

    /**
     * Set by the adapter's detail listener and cleared in onResume; while true, onPause keeps the
     * current video.
     */
    private var isGoingToDetail = false
    /**
     * -1 means no single row to refresh, so onResume falls back to redrawing the whole list.
     */
    private var playPosition = -1


    override fun onResume() {
        super.onResume()
        // Runs once per return from detail, because the flag is cleared right away.
        if (isGoingToDetail) {
            isGoingToDetail = false
            if (playPosition != -1) {
                getMAdapter().notifyItemChanged(playPosition)
                playPosition = -1
            } else {
                getMAdapter().notifyDataSetChanged()
            }
            // Resets the tracked list position and releases every video after the rows are
            // redrawn.
            RvScrollUtil.setPositionInList(-1)
            TinyWindowManager.releaseAllVideo()
        }
    }

    override fun onPause() {
        super.onPause()
        // A fullscreen player keeps playing through pause; otherwise videos are released unless
        // the user is heading to the detail screen, in which case onResume cleans up instead.
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen == Jzvd.SCREEN_FULLSCREEN) {
            //全屏时继续播放
            Jzvd.goOnPlayOnPause()
        } else if (!isGoingToDetail) {
            RvScrollUtil.setPositionInList(-1)
            TinyWindowManager.releaseAllVideo()
        }

    }

}
