/*
 * Delivers one page of article search results back to SearchInformationFragment. It captures the
 * fragment's keyword when it is created. A reply is applied only if that keyword is still current;
 * then it sets the adapter's highlight label and passes the rows with their page number to
 * showData. Failures are only logged.
 */
package com.taldaro.chinafundnews.ui.search

import com.taldaro.chinafundnews.adapter.SearchAdapter
import com.taldaro.chinafundnews.entity.SearchBean
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.LogUtil

class SearchInformationLoadObserver(
    private val fragment: SearchInformationFragment,
    private val currentPage: Int,
    iBaseView: IBaseView,
    showLoadingLayout: Boolean,
    showLoadingDialog: Boolean
) :
    CustomObserver<SearchBean>(iBaseView, showLoadingLayout, showLoadingDialog) {

    /**
     * Read once at construction, which is when loadData subscribes. It therefore holds the keyword
     * this request was sent with.
     */
    private val requestLabel = fragment.mCurrentSearchLabel

    override fun onSuccess(data: SearchBean) {
        // A response for a keyword that is no longer current is dropped.
        if (requestLabel != fragment.mCurrentSearchLabel) return
        (fragment.mAdapter as SearchAdapter).setLabel(requestLabel ?: "")
        // A missing data list is passed to showData as null rather than as an empty list.
        fragment.showData(currentPage, data.data?.toMutableList())
    }

    override fun onFailure(iBaseView: IBaseView?, message: String) {
        // The failure is only logged; the list and paging are left as they were.
        LogUtil.e("333", message)
    }

}
