/*
 * Lists paged items from the "gddh" channel and keeps their inline video players in step with
 * scrolling, detail navigation and fullscreen playback. Setup in handleView attaches scroll-driven
 * release, a callback that stores the row and sets isGoingToDetail, and a "SPEECH_START" observer
 * that reuses onPause. That flag links the lifecycle methods: onPause skips releasing while it is
 * true, and onResume clears it, refreshes rows and then releases. Responses are filtered by
 * convertData before display.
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

class HighEndDialogueFragment : BaseListFragment<InfoBean, LayoutListBinding>(){

    /**
     * True between a list-to-detail callback and the following onResume.
     */
    private var isGoingToDetail: Boolean = false
    /**
     * Adapter position of the row that led to detail, or -1 when none is known.
     */
    private var playPosition: Int = -1

    companion object {
        fun newInstance(): HighEndDialogueFragment {
            return HighEndDialogueFragment()
        }
    }

    override fun getAdapter() = HotSpotTalkAdapter()

    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>> {
        // The page number and size come from the base class, and only the channel key is specific
        // here.
        return ApiHelper.getDocListByChannel(page, getLoadSize(), "gddh")
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("高端对话")
        mRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only vertical movement can release videos, and horizontal moves pass through.
                if(dy!=0){
                    // Passes the first and last visible positions and 0.11f, and assumes a
                    // LinearLayoutManager.
                    RvScrollUtil.onScrollReleaseAllVideos(
                        (mRecyclerView!!.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition(),
                        (mRecyclerView!!.layoutManager as LinearLayoutManager).findLastVisibleItemPosition(),
                        0.11f)
                }
            }
        })
        (mAdapter as HotSpotTalkAdapter).setOnListToDetailListener(object : HotSpotTalkAdapter.OnListToDetailListener{
            override fun onListToDetail(position: Int) {
                playPosition = position
                isGoingToDetail = true
            }
        })
        // Each string event on this key, even null, is handled as a pause while this fragment's
        // lifecycle allows delivery.
        LiveEventBus.get("SPEECH_START", String::class.java).observe(this, object : Observer<String?>{
            override fun onChanged(t: String?) {
                onPause()
            }
        })
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutListBinding {
        return LayoutListBinding.inflate(inflater, container, false)
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { adapter, view, i ->
            ReadHistoryManager.insert(mAdapter.getItem(i))
            // History is recorded first, then the detail screen opens for the same item.
            VideoDetailActivity.start(mContext, mAdapter.getItem(i))
        }
        mAdapter.addChildClickViewIds(R.id.share_tv)
        mAdapter.setOnItemChildClickListener { adapter, view, i ->
            if (view.id == R.id.share_tv) {
                ShareManager.share(mContext, childFragmentManager, mAdapter.getItem(i))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped on ordinary resumes, so only a return from detail redraws and releases.
        if(isGoingToDetail){
            isGoingToDetail = false
            if (playPosition != -1){
                // A known row is redrawn alone; with -1, the whole list is redrawn instead.
                mAdapter.notifyItemChanged(playPosition)
                playPosition = -1
            }else{
                mAdapter.notifyDataSetChanged()
            }
            RvScrollUtil.setPositionInList(-1)
            TinyWindowManager.releaseAllVideo()
        }
    }

    override fun onPause() {
        super.onPause()
        // When the current player is fullscreen, it goes through Jzvd.goOnPlayOnPause and is not
        // released.
        if(Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen == Jzvd.SCREEN_FULLSCREEN){
            Jzvd.goOnPlayOnPause();
        } else{
            // If detail is being opened, the list's video state stays until onResume.
            if(!isGoingToDetail){
                RvScrollUtil.setPositionInList(-1)
                TinyWindowManager.releaseAllVideo()
            }
        }
    }



    override fun convertData(response: List<InfoBean>): List<InfoBean> {
        // No prior list is used on the first load, and later pages are checked against
        // mAdapter.data.
        return FilterUtil.filterList(response,if (isFirstLoad()) null else mAdapter.data)
    }
}
