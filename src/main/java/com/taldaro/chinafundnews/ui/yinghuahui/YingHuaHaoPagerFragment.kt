/*
 * Shows one paged list of InfoBean articles on top of BaseListFragment, either for followed tags
 * or for all tags, depending on the type given to newInstance. The type is read back in onAttach.
 * It then decides the adapter, the server call, the event-bus subscriptions and the empty view, so
 * it must be set before those hooks run. Each page is screened by docType in convertData before it
 * reaches the adapter, and the share button on each row opens the share flow for that row's
 * article.
 */
package com.taldaro.chinafundnews.ui.yinghuahui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.YingHuaHaoPagerAdapter
import com.taldaro.chinafundnews.databinding.FragmentYinghuahaoBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.utils.LogUtil
import io.reactivex.Observable

/**
 * 英华号
 */
class YingHuaHaoPagerFragment : BaseListFragment<InfoBean, FragmentYinghuahaoBinding>() {
    companion object {
        private const val TAG = "YingHuaHaoPagerFragment"
        private const val EXTRA_TYPE = "EXTRA_TYPE"
        const val TYPE_FOCUS = 1
        const val TYPE_ALL = 2

        /**
         * The type goes into the arguments bundle, so the fragment can be rebuilt with the same
         * mode without constructor parameters.
         */
        fun newInstance(type: Int): YingHuaHaoPagerFragment {
            val fragment = YingHuaHaoPagerFragment()
            val bundle = Bundle()
            bundle.putInt(EXTRA_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mType = TYPE_FOCUS

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Falls back to TYPE_FOCUS only when there is no arguments bundle at all.
        mType = arguments?.getInt(EXTRA_TYPE) ?: TYPE_FOCUS
    }

    override fun getAdapter(): YingHuaHaoPagerAdapter {
        return YingHuaHaoPagerAdapter(mType)
    }

    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>> {
        return if (mType == TYPE_FOCUS) {
            if (UserDataManager.instance.isLogined()) {
                ApiHelper.getFocusTagArticles(page, loadSize)
            } else {
                // A logged-out user has no followed tags, so this emits one empty list and
                // completes without a network call.
                Observable.create { it.onNext(arrayListOf()); it.onComplete() }
            }
        } else {
            // The all-tags list is scoped to the current user's jigouId and uses the same page and
            // loadSize as the focus list.
            ApiHelper.getAllTagArticles(UserInfo.instance.jigouId, page, loadSize)
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {
        // Both modes reload on this event. Observing with the fragment as owner ties the
        // subscription to its lifecycle.
        LiveEventBus.get("refresh_yinghuahui", String::class.java).observe(this@YingHuaHaoPagerFragment) {
            LogUtil.i(TAG, "下拉刷新，重新获取数据")
            refreshData()
        }

        // Only the focus tab reloads when a tag is followed or unfollowed, and only it gets the
        // custom empty view that leads to YingHuaHaoActivity.
        if (mType == TYPE_FOCUS) {
            LiveEventBus.get("lebTagFocus", String::class.java).observe(this@YingHuaHaoPagerFragment) {
                LogUtil.i(TAG, "关注或取消关注英华号，重新获取数据")
                refreshData()
            }

            with(mLoadingLayout!!) {
                setEmptySrc(resources.getDrawable(R.drawable.ic_empty_my_focus))
                setEmptyDescText("暂无关注英华号")
                setEmptySubDescText("天呐！您竟然还未关注英华号，快去关注吧～")
                setEmptyActionText("去看看")
                setOnEmptyListener { startActivity(YingHuaHaoActivity::class.java) }
            }
        }
    }

    override fun initListener() {
        mAdapter.addChildClickViewIds(R.id.share_tv)
        // The position is looked up again through mAdapter, so the shared article is the one
        // currently at that row.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val info = (mAdapter.getItem(position)) as InfoBean
            when (view.id) {
                R.id.share_tv -> ShareManager.share(mContext, childFragmentManager, info)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentYinghuahaoBinding {
        return FragmentYinghuahaoBinding.inflate(inflater, container, false)
    }

    override fun convertData(response: List<InfoBean>?): List<InfoBean> {
        val list = arrayListOf<InfoBean>()
        response?.forEach {
            LogUtil.i("YingHuaHao docType", "${it.metaInfo?.docType} ${it.metaInfo?.listTitle}")
            // A missing metaInfo or docType becomes -1, so such items are dropped along with any
            // docType outside 1 to 8.
            when (it.metaInfo?.docType ?: -1) {
                1, 8, 2, 3, 4, 5, 6, 7 -> {
                    list.add(it)
                }
            }
        }
        // On the first load, null is passed instead of the adapter's data, so later pages are
        // filtered against the items already shown.
        return FilterUtil.filterList(list, if (isFirstLoad) null else mAdapter.data)
    }
}
