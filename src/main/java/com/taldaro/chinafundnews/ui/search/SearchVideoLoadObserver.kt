/*
 * Receives one page of search results for SearchVideoFragment, passes the request's keyword to the
 * adapter and shows the page under the number it was requested for. Failures are left unhandled.
 */
package com.taldaro.chinafundnews.ui.search

import com.taldaro.chinafundnews.adapter.SearchAdapter
import com.taldaro.chinafundnews.entity.SearchBean
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver

class SearchVideoLoadObserver(
    private val fragment: SearchVideoFragment,
    private val page: Int,
    view: IBaseView?,
    showWaiting: Boolean,
    cancelable: Boolean,
) :
    CustomObserver<SearchBean>(view, showWaiting, cancelable) {

    /**
     * Captured at construction, which loadData performs right after reading the same field for the
     * request.
     */
    private val requestLabel = fragment.mCurrentSearchLabel

    /**
     * The label is captured when the request is made; a response for an older keyword is ignored.
     */
    override fun onSuccess(response: SearchBean) {
        if (fragment.mCurrentSearchLabel != requestLabel) return
        val adapter = fragment.mAdapter as SearchAdapter
        val searchKey = requestLabel
        // Falls back to an empty string when the request was made with no keyword.
        adapter.setLabel(searchKey ?: "")
        fragment.showData(page, response.data?.toMutableList())
    }

    override fun onFailure(view: IBaseView?, message: String) {
        //加载失败时不做处理
    }
}
