/*
 * Shows one ranked list of funds for the fund type passed in through the fragment arguments.
 * handleView reads that type and attaches the adapter. refreshData fetches rankings through
 * ApiHelper, keeps them in records, fills the adapter, and times the request with
 * EventTrackManager. loadFinish shows an empty state when there was no error and records is null
 * or empty. Tapping a row opens an H5 detail page for that row's secucode.
 */
package com.taldaro.chinafundnews.ui.funddata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.taldaro.chinafundnews.adapter.FundRankSubAdapter
import com.taldaro.chinafundnews.databinding.FragmentFundRankingSubBinding
import com.taldaro.chinafundnews.entity.FundRankResult
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.base.BaseFragment
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.Config
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.LogUtil

class FundRankingSubFragment : BaseFragment<FragmentFundRankingSubBinding>() {

    companion object {
        val FUND_RANKING_KEY = "FUND_RANKING_KEY"

        /**
         * Stores fundType in the arguments Bundle under FUND_RANKING_KEY, so handleView can read
         * it back even after the system recreates the fragment.
         */
        fun newFundRankingSubFragment(fundType: String): FundRankingSubFragment {
            val args = Bundle()
            args.putString(FUND_RANKING_KEY, fundType)
            val fragment = FundRankingSubFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var funRankType = ""
    private var mFundRankAdapter: FundRankSubAdapter? = null
    /**
     * Holds the last successful response. The click handler indexes into it by adapter position,
     * so it must stay in step with the list given to setList.
     */
    var records: MutableList<FundRankResult.RecordInfo.FundRecord>? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFundRankingSubBinding {
        return FragmentFundRankingSubBinding.inflate(inflater, container, false)
    }

    override fun handleView(savedInstanceState: Bundle?) {
        // If the argument is absent, Kotlin's toString on null yields the text "null", and that
        // text becomes the request type.
        funRankType = arguments?.getString(FUND_RANKING_KEY).toString()
        mFundRankAdapter = FundRankSubAdapter()

        binding.rlFundRankingSub.adapter = mFundRankAdapter

        LogUtil.d("FundRankingSubFragment", "funRankType=$funRankType")
    }

    override fun initListener() {
        mFundRankAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Only checks that records is non-empty. The position from the adapter is then
                // used directly as an index into records.
                if (records != null && records?.size!! > 0) {
                    // For example, secucode 000001 produces FUND_DATA_H5_BASE_URL followed by
                    // fundDetail?secucode=000001.
                    var url = Config.FUND_DATA_H5_BASE_URL + "fundDetail"
                    url += "?secucode="
                    url += records?.get(position)?.secucode

                    FundDataH5Activity.start(mContext, "", url)
                }
            }
        })

        // Tapping the empty state retries the same request.
        mLoadingLayout?.setOnEmptyListener {
            refreshData()
        }
    }

    override fun refreshData() {
        super.refreshData()

        LogUtil.d("FundRankingSubFragment", "funRankType请求类型=$funRankType}")

        // The same timestamp goes to the start call and to both end calls, so each result can be
        // paired with its start.
        val currentTimeMillis = System.currentTimeMillis()
        EventTrackManager.apiEventStart(Config.FUND_DATA_INTERFACE_BASE_URL + "api/fund/ranking/get-fund-ranking", "基金排行数据接口", currentTimeMillis)

        ApiHelper.getFundRankData(funRankType).subscribe(object : CustomObserver<FundRankResult>(this, true) {
            override fun onSuccess(fundRankResult: FundRankResult) {

                EventTrackManager.apiEventEnd("成功", null, 200, "基金排行数据接口", currentTimeMillis)
                var data = fundRankResult.data
                // Assigned before setList, so a click on any row that is displayed sees matching
                // data.
                records = data.records
                mFundRankAdapter?.setList(data.records)
            }

            override fun onFailureCall(iBaseView: IBaseView?, message: String, code: Int?) {
                super.onFailureCall(iBaseView, message, code)
                EventTrackManager.apiEventEnd("失败", message, code, "基金排行数据接口", currentTimeMillis)
            }
        })
    }

    override fun needLazyLoadData(): Boolean {
        return true
    }

    override fun loadFinish(isError: Boolean) {
        super.loadFinish(isError)
        // The empty state applies only when loading did not fail; failures are left to the base
        // class.
        if (!isError) {
            // A missing list counts as empty
            if ((records?.size ?: 0) <= 0) {
                mLoadingLayout?.setEmptyDescText("暂无相关数据")
                mLoadingLayout?.setEmptySubDescText("")
                mLoadingLayout?.loadEmpty()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter when the view is destroyed. handleView creates a new adapter when the
        // view is rebuilt.
        mFundRankAdapter = null
    }

}
