/*
 * Shows a tag-based article feed limited to docType 7 entries, with inline video players that are
 * handled while scrolling. Pages come from ApiHelper for a fixed tag id, pass through FilterUtil
 * against the current adapter data, and are then narrowed to docType 7. Scrolling, pausing and a
 * "SPEECH_START" event all lead to players being paused or released through Jzvd, RvScrollUtil and
 * TinyWindowManager. Taps record read history and open either the short-video screen or the
 * video-detail screen.
 */
package com.taldaro.chinafundnews.ui.recommend

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.RedBudDynamicPageAdapter
import com.taldaro.chinafundnews.databinding.ActivityRedBudDynamicPageBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.func.TinyWindowManager
import com.taldaro.chinafundnews.room.ReadHistoryManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.video.ShortVideoActivity
import com.taldaro.chinafundnews.ui.video.VideoDetailActivity
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.chinafundnews.utils.RvScrollUtil
import com.taldaro.common.base.BaseListActivity
import com.taldaro.common.utils.StatusBarUtil
import io.reactivex.Observable
import java.util.ArrayList

class RedBudDynamicPageActivity : BaseListActivity<InfoBean, ActivityRedBudDynamicPageBinding>() {

    /**
     * Read only in onPause: while it is false, pausing outside fullscreen releases every video.
     */
    private var isGoingToDetail = false
    private var playPosition = -1

    override fun initBar() {
        mTitleBar?.let {
            StatusBarUtil.darkModeAndPadding(this, it)
            it.setTitleText(getString(R.string.red_bud_dynamic))
            it.setOnLeftClickListener { finish() }
        }
    }

    override fun getAdapter(): RedBudDynamicPageAdapter {
        return RedBudDynamicPageAdapter()
    }

    override fun getViewBinding(): ActivityRedBudDynamicPageBinding {
        return ActivityRedBudDynamicPageBinding.inflate(layoutInflater)
    }

    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>> {
        return ApiHelper.getTagArticlesByTagId("0000546680", page, loadSize)
    }

    override fun convertData(response: List<InfoBean>?): MutableList<InfoBean> {
        val oldList: MutableList<InfoBean>? = if (isFirstLoad) {
            null
        } else {
            mAdapter.data
        }
        val filterList = FilterUtil.filterList(response, oldList)
        // 只保留 docType 为 7 的条目
        val tempList = ArrayList<InfoBean>()
        // This narrowing runs after FilterUtil, so a page may shrink or become empty; e.g. 10
        // items with three of docType 7 leave 3.
        filterList.forEach {
            if (it.docType == 7) {
                tempList.add(it)
            }
        }
        return tempList
    }

    override fun handleView(savedInstanceState: Bundle?) {
        mRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Horizontal-only scrolls are ignored. The first and last visible positions plus
                // 0.11f are handed to RvScrollUtil.onScrollReleaseAllVideos.
                if (dy != 0) {
                    RvScrollUtil.onScrollReleaseAllVideos(
                        (mRecyclerView!!.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition(),
                        (mRecyclerView!!.layoutManager as LinearLayoutManager).findLastVisibleItemPosition(), 0.11f)
                }
            }
        })
        // Observed with this activity as owner, so the event runs the pause logic only while the
        // lifecycle lets LiveData deliver.
        LiveEventBus.get("SPEECH_START", String::class.java).observe(this, Observer {
            onPause()
        })
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { _, _, position ->
            ReadHistoryManager.insert(mAdapter.getItem(position))
            val item = mAdapter.getItem(position) as InfoBean
            // Example: liveLabel 2 or channel "dsp" opens ShortVideoActivity with a one-item list
            // at index 0. Anything else, including a null metaInfo, goes to VideoDetailActivity.
            val isVideo: Boolean = item.metaInfo?.liveLabel == 2 || item.metaInfo?.chnlName == "dsp"
            if (isVideo) {
                ShortVideoActivity.startActivity(this, mutableListOf(item), 0)
            } else {
                VideoDetailActivity.start(this, mAdapter.getItem(position) as InfoBean, "")
            }
        }
        mAdapter.addChildClickViewIds(R.id.share_tv)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.share_tv -> {
                    ShareManager.share(this, supportFragmentManager, mAdapter.getItem(position) as InfoBean)
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // A fullscreen player is paused in place. Otherwise the list's play position is reset to
        // -1 and all videos are released.
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen == Jzvd.SCREEN_FULLSCREEN) {
            Jzvd.goOnPlayOnPause()
        } else {
            if (!isGoingToDetail) {
                RvScrollUtil.setPositionInList(-1)
                TinyWindowManager.releaseAllVideo()
            }
        }
    }
}
