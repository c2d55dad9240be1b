/*
 * Shows a paged list for the "dks" channel and coordinates its inline videos through RvScrollUtil,
 * TinyWindowManager and Jzvd. The adapter's detail callback sets playPosition and isGoingToDetail.
 * While that flag is set, onPause leaves playback alone, and onResume then refreshes the affected
 * row and releases all videos. Scrolling releases videos through RvScrollUtil, and a
 * "SPEECH_START" event runs onPause.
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

/**
 * className :com.taldaro.chinafundnews.ui.video.DaKaShuoFragment
 *
 * 大咖说
 */
class DaKaShuoFragment : BaseListFragment<InfoBean, LayoutListBinding>() {
    companion object {
        fun newInstance(): DaKaShuoFragment {
            return DaKaShuoFragment()
        }
    }

    /**
     * -1 means no row was recorded. onResume uses it to choose between refreshing one row and
     * refreshing the whole list.
     */
    private var playPosition = -1
    /**
     * Set by the adapter callback and cleared in onResume. While it is true, onPause skips
     * releasing videos.
     */
    private var isGoingToDetail = false

    override fun getAdapter(): HotSpotTalkAdapter {
        return HotSpotTalkAdapter()
    }

    override fun loadDataFromServer(curPage: Int): Observable<List<InfoBean>> {
        return ApiHelper.getDocListByChannel(curPage, loadSize, "dks")
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("大咖说")
        // The !! assumes the base class has created the list before handleView runs.
        mRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The dy check means only real vertical movement triggers release. It passes the
                // visible item range and 0.11f to RvScrollUtil.
                if (dy != 0) RvScrollUtil.onScrollReleaseAllVideos(
                    (mRecyclerView!!.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition(),
                    (mRecyclerView!!.layoutManager as LinearLayoutManager).findLastVisibleItemPosition(), 0.11f
                )
            }
        })
        (mAdapter as HotSpotTalkAdapter).setOnListToDetailListener(object :
            HotSpotTalkAdapter.OnListToDetailListener {
            override fun onListToDetail(position: Int) {
                playPosition = position
                isGoingToDetail = true
            }
        })
        // The observer is tied to this fragment's lifecycle. Each event runs the same release
        // logic as a real pause.
        LiveEventBus
            .get("SPEECH_START", String::class.java)
            .observe(this, object : Observer<String> {
                override fun onChanged(t: String?) {
                    onPause()
                }
            })

    }

    override fun initListener() {
        // The read history entry is recorded before the detail screen opens.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            ReadHistoryManager.insert(mAdapter.getItem(position))
            VideoDetailActivity.start(context!!, mAdapter.getItem(position), "")
        }
        // share_tv must be registered here, or the child click listener below is never called for
        // it.
        mAdapter.addChildClickViewIds(R.id.share_tv)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.share_tv -> {
                    ShareManager.share(mContext, childFragmentManager, mAdapter.getItem(position))
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutListBinding {
        return LayoutListBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Example: the callback reports position 3, so onResume refreshes row 3 and resets
        // playPosition to -1. If the flag is set but no position was recorded, the whole list is
        // refreshed. The scroll position is then reset and all videos released.
        if (isGoingToDetail) {
            isGoingToDetail = false
            if (playPosition != -1) {
                mAdapter.notifyItemChanged(playPosition)
                playPosition = -1
            } else {
                mAdapter.notifyDataSetChanged()
            }
            RvScrollUtil.setPositionInList(-1)
            TinyWindowManager.releaseAllVideo()
        }
    }

    override fun onPause() {
        super.onPause()
        // A fullscreen player keeps playing through goOnPlayOnPause. Otherwise videos are released
        // unless the user is heading to the detail screen.
        if (null != cn.jzvd.Jzvd.CURRENT_JZVD && cn.jzvd.Jzvd.CURRENT_JZVD.screen == cn.jzvd.Jzvd.SCREEN_FULLSCREEN) {
            Jzvd.goOnPlayOnPause()
        } else {
            if (!isGoingToDetail) {
                RvScrollUtil.setPositionInList(-1)
                TinyWindowManager.releaseAllVideo()
            }
        }
    }

    override fun convertData(response: List<InfoBean>): List<InfoBean> {
        // The first load passes null, so it is not filtered against old data. Later pages are
        // filtered against the adapter's current items.
        return FilterUtil.filterList(response, if (isFirstLoad) null else mAdapter.data)
    }

}
