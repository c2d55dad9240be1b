/*
 * Shows a two-column grid of items fetched page by page from the server for the "dsp" channel, 20
 * per request, filtering each later page against the items already in the adapter. The overrides
 * supply the base list fragment with its adapter, data source, page size and post-processing step.
 * Tapping an item first stores the adapter's whole list in the UserInfo singleton on a background
 * thread. Only when that store completes does it open ShortVideoListActivity on the main thread,
 * passing the tapped item's docId and position.
 */
package com.taldaro.chinafundnews.ui.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.taldaro.chinafundnews.adapter.ShortVideoAdapter
import com.taldaro.chinafundnews.databinding.FragmentShortVideoBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.http.SchedulerUtil
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

class ShortVideoFragment : BaseListFragment<InfoBean, FragmentShortVideoBinding>() {

    companion object {
        fun newInstance(): ShortVideoFragment {
            return ShortVideoFragment()
        }
    }

    override fun getAdapter() = ShortVideoAdapter()
    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>> {
        return ApiHelper.getDocListByChannel(page, getLoadSize(), "dsp")
    }

    override fun initAdapter() {
        // Set before the base initAdapter runs, so the RecyclerView already has the two-column
        // grid when that call runs; for example, a page of 20 items fills 10 rows.
        mRecyclerView?.layoutManager = GridLayoutManager(context, 2)
        super.initAdapter()
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("\u77ed\u89c6\u9891")
    }

    override fun initListener() {
        getMAdapter().setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Taps at a position past the end of the adapter's data are ignored, so the later
                // get(i) always indexes an existing item.
                if (i < getMAdapter().data.size) {
                    Observable.create(ObservableOnSubscribe<String> {
                        try {
                            // The list goes into the singleton before the activity starts, so the
                            // next screen can read the full list alongside the tapped position.
                            UserInfo.getInstance().shortVideoListInfo = getMAdapter().data
                            // The emitted string only signals completion; onSuccess never reads
                            // it.
                            it.onNext("")
                            it.onComplete()
                        } catch (e: java.lang.Exception) {
                            it.onError(e)
                        }
                    })
                        .compose(
                            SchedulerUtil.ioToMain()
                        ).subscribe(object : CustomObserver<String>(this@ShortVideoFragment, false, true) {
                            // Runs only after the store above has finished, and i is both the
                            // index used for the docId and the position passed to the activity.
                            override fun onSuccess(response: String) {
                                ShortVideoListActivity.startActivity(
                                    context!!,
                                    getMAdapter().data.get(i).docId,
                                    i
                                )
                            }

                            override fun onError(e: Throwable) {
                            }

                        })
                }
            }
        })
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShortVideoBinding {
        return FragmentShortVideoBinding.inflate(inflater, container, false)
    }

    /**
     * On the first load there is nothing to compare against, so null is passed. Later pages are
     * filtered against the items the adapter already holds.
     */
    override fun convertData(response: List<InfoBean>) =
        FilterUtil.filterList(response, if (isFirstLoad()) null else getMAdapter().data)

    /**
     * This size is also passed as the request's page size in loadDataFromServer.
     */
    override fun getLoadSize() = 20
}
