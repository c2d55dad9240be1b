/*
 * Base for screens that show a paged list: a subclass supplies an adapter and an Observable per
 * page, and this class fetches pages and fills the adapter. It also drives load-more, refresh and
 * the loading, empty and error layouts. Adapter setup runs from initBaseView. Load-more and
 * refreshData both go through loadData, whose results reach showData, which replaces the rows on
 * the first page, appends them otherwise, and advances mCurrentPage. loadFinish, given whether the
 * request failed, picks a layout from whether the adapter holds any rows.
 */
package com.taldaro.common.base

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.http.SchedulerUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.widget.recyclerView.CustomLoadMoreView
import io.reactivex.Observable

abstract class BaseListActivity<T,VB:ViewBinding> : BaseActivity<VB>() {

    lateinit var mAdapter:BaseQuickAdapter<T, BaseViewHolder>

    /**
     * Set during construction by calling the open getFirstPage, so an override must not read
     * subclass fields, which are not yet initialised then.
     */
    var mCurrentPage = getFirstPage()

    override fun initBaseView() {
        super.initBaseView()

        initAdapter()
    }

    protected open fun initAdapter() {
        mAdapter = getAdapter()

        // Load-more only applies when the adapter mixes in LoadMoreModule; each request fetches
        // mCurrentPage, which showData has already moved past the last shown page.
        if (mAdapter is LoadMoreModule) {
            mAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
            mAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    loadData(mCurrentPage)
                }
            })
        }

        // If mRecyclerView is null, the adapter is still created but attached to nothing.
        mRecyclerView?.adapter = mAdapter
    }


    abstract fun getAdapter():BaseQuickAdapter<T,BaseViewHolder>


    open fun getFirstPage() = 0

    /**
     * With the defaults, a loading layout is used whenever one exists; only without one does the
     * first page show a dialog, and later pages then load without either.
     */
    protected open fun loadData(
        page: Int,
        showLoadLayout: Boolean = mLoadingLayout != null,
        showLoadingDialog: Boolean = mLoadingLayout == null && isFirstLoad()
    ) {
        // The cast widens Observable<out List<T>?> to Observable<List<T>>; when loadDataFromServer
        // returns null, as the default does, no request is made.
        @Suppress("UNCHECKED_CAST")
        (loadDataFromServer(page) as Observable<List<T>>?)?.compose(SchedulerUtil.ioToMain())?.subscribe(object :
            CustomObserver<List<T>>(this, showLoadLayout, showLoadingDialog) {
            override fun onSuccess(response: List<T>) {
                showData(page, response)
            }
        })
    }

    protected open fun loadDataFromServer(page: Int): Observable<out List<T>?>?{
        return null
    }

    override fun refreshData() {
        mCurrentPage = getFirstPage()
        loadData(mCurrentPage)
    }

    override fun showLoadingLayout() {
        runOnUiThread {
            // Rows already on screen stay visible instead of being covered; with no rows, the
            // loading view appears unless a pull-to-refresh is already showing progress.
            if (mAdapter.data.size > 0) {
                mLoadingLayout?.loadComplete()
            } else {
                if (!isRefreshing) {
                    mLoadingLayout?.loadStart()
                }
            }
        }
    }

    override fun loadFinish(isError: Boolean) {
        runOnUiThread {
            if (!isError) {
                hasDataLoadedSuccess = true
            }
            showNetErrorLayout()

            // Example: a failed page 2 with 10 rows loaded marks load-more as failed and keeps the
            // list visible; a failed first load with no rows shows the fail layout.
            if (isError) {
                // 失败情况
                if (mAdapter is LoadMoreModule) {
                    mAdapter.loadMoreModule.loadMoreFail()
                }

                if (mAdapter.data.size > 0) {
                    mLoadingLayout?.loadComplete()
                } else {
                    mLoadingLayout?.loadFail()
                }
            } else {
                // 成功情况
                if (mAdapter.data.size > 0) {
                    mLoadingLayout?.loadComplete()
                } else {
                    mLoadingLayout?.loadEmpty()
                }
            }

            mLoadingDialog?.dismiss()

            // isRefreshing is reset only when a refresh layout exists; finishRefresh is passed the
            // success flag so the header reflects the outcome.
            if (mSmartRefreshLayout != null) {
                if (isRefreshing) {
                    mSmartRefreshLayout?.finishRefresh(!isError)
                }
                isRefreshing = false
            }
        }
    }

    open fun isFirstLoad() = mCurrentPage == getFirstPage()

    /** Property forms of isFirstLoad() / getLoadSize() / getFirstPage() for subclasses */
    val isFirstLoad: Boolean
        @JvmName("firstLoadFlag") get() = isFirstLoad()
    protected val loadSize: Int
        @JvmName("loadSizeValue") get() = getLoadSize()
    protected val firstPage: Int
        @JvmName("firstPageValue") get() = getFirstPage()

    open fun showData(page: Int, response: List<T>?) {
        val conver = convertData(response)
        LogUtil.i("showData", "conver list size：${conver?.size ?: -1}")
        // isFirstLoad reads mCurrentPage before the increment below, so this order decides whether
        // rows are replaced or appended.
        if (isFirstLoad()) {
            mAdapter.setNewInstance(conver?.toMutableList())
        } else {
            mAdapter.addData(conver ?: ArrayList())
        }

        mCurrentPage++

        if (mAdapter is LoadMoreModule) {
            // The end test uses the raw response size, not the converted list: with the default
            // load size of 10, a page of 10 allows another load-more, while a page of 7 or a null
            // response ends it.
            if (response != null && response.size >= getLoadSize()) {
                mAdapter.loadMoreModule.loadMoreComplete()
            } else {
                mAdapter.loadMoreModule.loadMoreEnd()
            }
        }
    }

    /**
     * Hook to reshape a page before it reaches the adapter; returning null on a later page appends
     * nothing, but the page counter still advances.
     */
    protected open fun convertData(response: List<T>?): List<T>?{
        return response
    }


    protected open fun getLoadSize() = 10
}
