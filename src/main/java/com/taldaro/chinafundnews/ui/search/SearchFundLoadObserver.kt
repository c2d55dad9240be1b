/*
 * Handles one fund-search response, matched to its request by the start time and page number it
 * was built with. On success it logs an end event with HTTP 200 and passes the records to the
 * fragment with their page number. On failure it logs only the error message and code; the
 * fragment receives no data.
 */
package com.taldaro.chinafundnews.ui.search

import com.taldaro.chinafundnews.entity.FundSearchResultInfo
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.EventTrackManager
import java.net.HttpURLConnection

class SearchFundLoadObserver(
    private val fragment: SearchFundFragment,
    private val startTime:Long,
    private val currentPage: Int,
    private val showLoadingLayout: Boolean,
    iBaseView: IBaseView,
    showLoadingDialog: Boolean,
    cancelable: Boolean
) :
    CustomObserver<FundSearchResultInfo>(iBaseView, showLoadingDialog, cancelable){
    override fun onSuccess(data: FundSearchResultInfo) {
        // The success code is always reported as HTTP_OK, whatever the response actually carried.
        EventTrackManager.apiEventEnd("成功", code = HttpURLConnection.HTTP_OK, name = "基金产品搜索接口", startTime = startTime)
        fragment.showData(currentPage, data.data.records)
    }

    override fun onFailureCall(iBaseView: IBaseView?, message: String, code: Int?) {
        EventTrackManager.apiEventEnd("失败",message,code,"基金产品搜索接口",startTime)
    }
}
