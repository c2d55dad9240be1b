/*
 * Drives a paged list for subclasses, which supply an adapter and an Observable per page; this
 * class fetches each page, replaces or appends the rows, and updates the load-more footer, loading
 * layout and pull-to-refresh indicator. mCurrentPage is the shared cursor: refreshData resets it,
 * loadData requests it, and showData advances it after each accepted page. isFirstLoad therefore
 * tells whether the next response replaces or appends. Requests go through CustomObserver, which
 * calls showLoadingLayout on subscribe and loadFinish on completion or error.
 */
package com.taldaro.common.base;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldaro.common.http.CustomObserver;
import com.taldaro.common.http.SchedulerUtil;
import com.taldaro.common.utils.LogUtil;
import com.taldaro.common.widget.LoadingLayout;
import com.taldaro.common.widget.recyclerView.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * 列表Fragment基类：下拉刷新 + 加载更多（同 BaseListActivity）。
 * Written in Java so that subclasses may override with List or MutableList, nullable or not.
 */
public abstract class BaseListFragment<T, VB extends ViewBinding> extends BaseFragment<VB> {

    public BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    /**
     * getFirstPage is called while the base class is constructed, so an override must return a
     * value that does not depend on subclass fields.
     */
    protected int mCurrentPage = getFirstPage();

    @Override
    protected void initBaseView() {
        super.initBaseView();
        initAdapter();
    }

    protected void initAdapter() {
        mAdapter = getAdapter();
        // Load-more requests mCurrentPage, which showData has already advanced past the last page.
        if (mAdapter instanceof LoadMoreModule) {
            mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
            mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(mCurrentPage));
        }
        RecyclerView recyclerView = getMRecyclerView();
        // A subclass without a list view still gets an adapter, which is then not attached to
        // anything.
        if (recyclerView != null) {
            recyclerView.setAdapter(mAdapter);
        }
    }

    public BaseQuickAdapter<T, BaseViewHolder> getMAdapter() {
        return mAdapter;
    }

    public abstract BaseQuickAdapter<T, BaseViewHolder> getAdapter();

    protected int getFirstPage() {
        return 0;
    }

    protected int getLoadSize() {
        return 10;
    }

    public boolean isFirstLoad() {
        // True only before the first page is accepted, or after a refresh reset.
        return mCurrentPage == getFirstPage();
    }

    protected void loadData(int page) {
        LoadingLayout loadingLayout = getMLoadingLayout();
        // With a loading layout, that layout shows progress; without one, a dialog is shown, and
        // only for the first page.
        loadData(page, loadingLayout != null, loadingLayout == null && isFirstLoad());
    }

    @SuppressWarnings("unchecked")
    protected void loadData(int page, boolean showLoadLayout, boolean showLoadingDialog) {
        // The double cast lets overrides return an Observable of any List subtype, and elements
        // are not checked.
        Observable<List<T>> observable = (Observable<List<T>>) (Observable<?>) loadDataFromServer(page);
        // A null from loadDataFromServer skips the request, and no loading state changes.
        if (observable == null) {
            return;
        }
        observable.compose(SchedulerUtil.<List<T>>ioToMain())
                .subscribe(new CustomObserver<List<T>>(this, showLoadLayout, showLoadingDialog, null, true, true) {
                    @Override
                    public void onSuccess(List<T> response) {
                        // A response for a page other than the one now expected (e.g. after a refresh reset) is stale.
                        if (page == mCurrentPage) showData(page, response);
                    }
                });
    }

    protected Observable<? extends List<T>> loadDataFromServer(int page) {
        return null;
    }

    @Override
    protected void refreshData() {
        // Resetting the page makes isFirstLoad true, so showData replaces the list.
        mCurrentPage = getFirstPage();
        loadData(mCurrentPage);
    }

    @Override
    public void showLoadingLayout() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            LoadingLayout loadingLayout = getMLoadingLayout();
            if (loadingLayout == null) return;
            // Existing rows stay visible; while pull-to-refresh runs its own indicator is used.
            if (mAdapter != null && mAdapter.getData().size() > 0) {
                loadingLayout.loadComplete();
            } else if (!isRefreshing()) {
                loadingLayout.loadStart();
            }
        });
    }

    @Override
    public void loadFinish(boolean isError) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            if (!isError) {
                // Only a success marks data as loaded; a failure leaves the earlier flag as it
                // was.
                setHasDataLoadedSuccess(true);
            }
            showNetErrorLayout();
            LoadingLayout loadingLayout = getMLoadingLayout();
            boolean hasData = mAdapter != null && mAdapter.getData().size() > 0;
            if (isError) {
                if (mAdapter instanceof LoadMoreModule) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
                if (loadingLayout != null) {
                    // On a failure existing rows stay visible, and the error view appears only
                    // when the list is empty and isShowError is true.
                    if (hasData || !isShowError()) loadingLayout.loadComplete();
                    else loadingLayout.loadFail();
                }
            } else if (loadingLayout != null) {
                if (hasData) loadingLayout.loadComplete();
                else loadingLayout.loadEmpty();
            }
            if (getMLoadingDialog() != null) {
                getMLoadingDialog().dismiss();
            }
            SmartRefreshLayout refreshLayout = getMSmartRefreshLayout();
            if (refreshLayout != null) {
                // finishRefresh is called only for a pull-driven load, and its argument tells the
                // header whether it succeeded.
                if (isRefreshing()) {
                    refreshLayout.finishRefresh(!isError);
                }
                // Cleared in every case so that the next showLoadingLayout can show the loading
                // view again.
                setRefreshing(false);
            }
        });
    }

    public void showData(int page, List<T> response) {
        List<T> converted = convertData(response);
        LogUtil.INSTANCE.i("showData", "conver list size：" + (converted == null ? -1 : converted.size()));
        // Checked before the increment below, so the first page replaces the list.
        if (isFirstLoad()) {
            mAdapter.setNewInstance(converted);
        } else {
            // A null conversion appends nothing but still counts as a page.
            mAdapter.addData(converted == null ? new ArrayList<>() : converted);
        }
        // Example: with getFirstPage 0, this becomes 2 after pages 0 and 1 are shown, and
        // load-more then asks for page 2.
        mCurrentPage++;
        if (mAdapter instanceof LoadMoreModule) {
            // Uses the raw response: a full page means more may exist.
            if (response != null && response.size() >= getLoadSize()) {
                // Example: with getLoadSize 10, a response of 10 rows leaves load-more open, and
                // one of 7 rows ends it.
                mAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd(false);
            }
        }
    }

    protected List<T> convertData(List<T> response) {
        // Hook to filter or reshape a page before display; the load-more check still uses the
        // unconverted size.
        return response;
    }
}
