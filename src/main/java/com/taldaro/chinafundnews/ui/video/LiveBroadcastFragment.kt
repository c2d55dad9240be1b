/*
 * Shows the paged list of the "live" channel through the BaseListFragment flow. loadDataFromServer
 * fetches each page, convertData filters it against rows already shown after the first load, and
 * the adapter renders it. A tap opens LiveDetailActivity by the item's docId. The share button on
 * each row opens the share sheet through the child fragment manager.
 */
package com.taldaro.chinafundnews.ui.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.LiveBroadcastAdapter
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.databinding.LayoutListBinding

import io.reactivex.Observable

class LiveBroadcastFragment : BaseListFragment<InfoBean, LayoutListBinding>() {

    override fun getAdapter(): LiveBroadcastAdapter = LiveBroadcastAdapter()

    companion object {
        fun newInstance(): LiveBroadcastFragment {
            return LiveBroadcastFragment()
        }
    }

    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>> {
        return ApiHelper.getDocListByChannel(page, getLoadSize(), "live")
    }


    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("直播")

    }

    override fun initListener() {
        getMAdapter().setOnItemClickListener { adapter, view, position ->
            LiveDetailActivity.startActivity(context!!, getMAdapter().getItem(position).docId!!)
        }

        // share_tv must be registered as a child click id for the listener below to receive its
        // clicks.
        getMAdapter().addChildClickViewIds(R.id.share_tv)
        getMAdapter().setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.share_tv) {
                ShareManager.share(mContext, childFragmentManager, getMAdapter().getItem(position))
            }
        }

    }

    override fun convertData(response: List<InfoBean>?): List<InfoBean> {
        return FilterUtil.filterList(response, if(isFirstLoad()) null else getMAdapter().data)

    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutListBinding {
        return LayoutListBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
    }


}
