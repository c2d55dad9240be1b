/*
 * Shows the user's favorites as a list and lets a row be opened or deleted. loadData fetches the
 * list, and LoadDataObserver hands it back through showData. Tapping delete_tv starts
 * deleteFavorites, and DeleteFavoritesObserver then removes the row by position. onResume reloads
 * the list only when the number of rows and the size of CollectManager's set no longer match.
 */
package com.taldaro.chinafundnews.ui.mine

import android.os.Bundle

import androidx.core.content.ContextCompat

import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.MyCollectAdapter
import com.taldaro.chinafundnews.databinding.ActivityListLayoutBinding
import com.taldaro.chinafundnews.entity.OperationBean
import com.taldaro.chinafundnews.func.operation.CollectManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseListActivity
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.getDayNightColor
import com.taldaro.common.widget.SwipeItemLayout

/**
 * 描述:用户收藏列表
 **/
class MyCollectionActivity : BaseListActivity<OperationBean, ActivityListLayoutBinding>() {

    companion object {
        private const val TAG = "MyCollectionActivity"
    }

    /**
     * The page and loading flags are not sent to getFavorites; only the page travels on, inside
     * the observer, back to showData.
     */
    override fun loadData(page: Int, showLoadingLayout: Boolean, showLoadingDialog: Boolean) {
        ApiHelper.getFavorites()
            .subscribe(LoadDataObserver(this, page, this))
    }

    override fun getAdapter(): MyCollectAdapter = MyCollectAdapter()

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("我的收藏")
        mTitleBar?.setTitleText("我的收藏")
        // Pull-to-refresh is off, so the list is reloaded only through refreshData from onResume.
        mSmartRefreshLayout?.setEnableRefresh(false)
        binding.rootLl.setBackgroundColor(getDayNightColor("#F7F7F7", "#141414"))
        mLoadingLayout!!.run {
            setEmptySrc(ContextCompat.getDrawable(applicationContext, R.drawable.ic_empty_my_collect))
            setEmptyDescText("暂无收藏")
            setEmptySubDescText("您还没有喜欢任何东西，快去收藏吧～")
        }
        mRecyclerView?.addOnItemTouchListener(object : SwipeItemLayout.OnSwipeItemTouchListener(this) {})
    }

    /**
     * 页面恢复时，收藏数量有变化则刷新列表
     */
    override fun onResume() {
        super.onResume()
        LogUtil.i(TAG, "onResume")
        // hasDataLoadedSuccess skips the check until a first load has succeeded. If the adapter
        // shows 5 rows and the set holds 4 ids, the list reloads; equal sizes skip the reload even
        // if the ids differ.
        if (hasDataLoadedSuccess && mAdapter.data.size != CollectManager.instance.getSet().size) {
            LogUtil.i(TAG, "refreshData")
            refreshData()
        }
    }


    override fun initListener() {
        //点击事件处理
        mAdapter.addChildClickViewIds(R.id.content_rl, R.id.delete_tv)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = mAdapter.getItem(position)
            when (view.id) {
                R.id.content_rl -> {//跳转详情
                    startDetailActivity(this, bean.extra?.docType, bean.extra?.chnlId, bean.targetId)
                }
                R.id.delete_tv -> {//删除收藏夹数据
                    deleteFavorites(bean.targetId, position)
                }
            }

        }
    }

    override fun getViewBinding(): ActivityListLayoutBinding =
        ActivityListLayoutBinding.inflate(layoutInflater)

    /**
     * The docId is the row's targetId; a loading dialog with the message is shown, but no loading
     * layout.
     */
    private fun deleteFavorites(docId: String, position: Int) {

        ApiHelper.deleteFavorites(docId)
            .subscribe(
                DeleteFavoritesObserver(
                    this, docId, position,
                    this, false,
                    true, "正在删除..."
                )
            )
    }
}
