/*
 * Shows a list of fund managers of one type, then asks a second endpoint which of them are
 * published and marks them so a tap can open their person page. handleView reads the type and
 * title from the arguments and attaches the adapter, and initListener wires item taps and the
 * empty-state retry. refreshData calls getFundManagerList, which stores the result in records and,
 * if it is non-empty, runs queryPersonageCheckLib to update isPublished on those same objects and
 * rebind. The shared records field is read by the click handler and by loadFinish to decide
 * whether to show the empty state.
 */
package com.taldaro.chinafundnews.ui.funddata

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.FundManagerPersonAdapter
import com.taldaro.chinafundnews.databinding.FragmentFundManagerRootBinding
import com.taldaro.chinafundnews.entity.FundManagerListResult
import com.taldaro.chinafundnews.entity.PersonageCodeCheckRes
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.person.PersonLabelActivity
import com.taldaro.common.base.BaseFragment
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.Config
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.ToastUtil

class FundManagerSubFragment : BaseFragment<FragmentFundManagerRootBinding>() {
    /**
     * Stays 0 when arguments are null, and becomes -1 when arguments exist but lack
     * FUND_MANAGER_KEY.
     */
    private var funManagerType: Int? = 0
    private var funManagerTitle: String = ""
    var mFundManagerAdapter: FundManagerPersonAdapter? = null
    /**
     * The last fetched list, holding the same objects given to the adapter, so changes made in
     * queryPersonageCheckLib show after setList.
     */
    var records: List<FundManagerListResult.RecordInfo.FundRecord>? = null

    override fun handleView(savedInstanceState: Bundle?){
        arguments?.let {
            funManagerType = it.getInt(FUND_MANAGER_KEY, -1)
            funManagerTitle = it.getString(FUND_MANAGER_TITLE_KEY, "")
        }
        mFundManagerAdapter = FundManagerPersonAdapter()
        binding.rvFundManagerRoot.adapter = mFundManagerAdapter
        LogUtil.d("FundManagerSubFragment", "funManagerType=${funManagerType}")
    }

    override fun initListener() {
        binding.tvFundManagerRootPersonDesc.text = funManagerTitle
        mFundManagerAdapter?.setOnItemClickListener { adapter, view, position ->

            if (records?.isNotEmpty() == true && records?.get(position)?.isPublished == true) {
                PersonLabelActivity.start(mContext, records?.get(position)?.managerCode.toString())
            } else {
                ToastUtil.showToast(getString(R.string.not_contain_yinghua_lib), true)
            }
        }

        // The empty layout's action retries by fetching the list again.
        mLoadingLayout?.setOnEmptyListener {
            refreshData()
        }
    }
    override fun refreshData() {
        super.refreshData()
        LogUtil.d("FundManagerSubFragment", "getFundManagerPersonList请求类型=${funManagerType}")
        getFundManagerList()
    }

    private fun getFundManagerList() {
        val startTimestamp = System.currentTimeMillis()
        // startTimestamp is captured by both callbacks so apiEventEnd can pair with this start.
        EventTrackManager.apiEventStart(Config.FUND_DATA_INTERFACE_BASE_URL + "api/manager/search/get-managers", "获取基金经理接口", startTimestamp)
        ApiHelper.getFundManagerPersonList(funManagerType).subscribe(
            object: CustomObserver<FundManagerListResult>(this, true){
                override fun onSuccess(response: FundManagerListResult) {
                    EventTrackManager.apiEventEnd("成功", null, 200, "获取基金经理接口", startTimestamp)
                    val data = response.data
                    records = data.records
                    mFundManagerAdapter?.setList(data.records)
                    // The publish check runs only when records came back. An empty or null list
                    // shows the empty state instead.
                    if (records?.isEmpty() == false){
                        queryPersonageCheckLib()
                    }else{
                        mLoadingLayout?.setEmptyActionText("暂无数据")
                        mLoadingLayout?.loadEmpty()
                    }

                }

                override fun onFailureCall(
                    view: IBaseView?,
                    message: String,
                    code: Int?,
                ) {
                    super.onFailureCall(view, message, code)
                    EventTrackManager.apiEventEnd("失败", message, code, "获取基金经理接口", startTimestamp)
                }
            }
        )

    }

    /**
     * Sends every record's managerCode as a string in one request. For each result it scans all
     * records and copies isPublished where the id equals the code, so codes A1 and B2 with the
     * reply {id A1, isPublished true} update only A1. A failure is only logged and leaves the
     * flags unchanged.
     */
    fun queryPersonageCheckLib() {
        //角色查询
        val checked: ArrayList<String>? = arrayListOf<String>()
        records?.forEach{
            checked?.add(it.managerCode.toString())
        }

        checked?.apply {
            if (isNotEmpty()){
                ApiHelper.queryPersonageCheck(checked).subscribe(object : CustomObserver<List<PersonageCodeCheckRes>>(this@FundManagerSubFragment, false, showLoadingDialog = false){
                    override fun onSuccess(response: List<PersonageCodeCheckRes>) {

                        //对所有人物设置是否在库，根据ID
                        response.takeIf { it.isNotEmpty() }?.let {
                            // Nested scan with a cost of replies times records; a duplicate
                            // managerCode gets the same flag on every matching record.
                            it.forEach { checked ->
                                records!!.forEach{ user ->
                                    if(TextUtils.equals(checked.id, user.managerCode.toString())){
                                        user.isPublished = checked.isPublished
                                    }
                                }
                            }
                            // Rebinds the same list so the adapter redraws the updated flags.
                            mFundManagerAdapter?.setList(records)
                        }
                        Log.d("BaseFragment", "get personcode check onSuccess")
                    }

                    override fun onFailure(view: IBaseView?, message: String) {
                        Log.d("BaseFragment", "get personcode check onFailure")
                    }
                })
            }
        }
    }

    override fun loadFinish(isError: Boolean) {
        super.loadFinish(isError)
        if (!isError){
            // Returns early when records has entries; otherwise, after a load with no error, it
            // falls through to the empty state.
            records.takeIf { !it.isNullOrEmpty() }?.also {
                return
            }
            mLoadingLayout?.setEmptyDescText("暂无相关数据")
            mLoadingLayout?.setEmptySubDescText("")
            mLoadingLayout?.loadEmpty()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFundManagerRootBinding = FragmentFundManagerRootBinding.inflate(inflater, container, false)

    companion object {
        // The stored key string differs from the constant's name, so both writer and reader must
        // use the constant.
        const val FUND_MANAGER_KEY = "FUND_RANKING_KEY"
        const val FUND_MANAGER_TITLE_KEY = "FUND_MANAGER_TITLE_KEY"
        fun newFundManagerSubFragment(fundType: Int, fundManagerTitle:String) =
            FundManagerSubFragment().apply {
                arguments = Bundle().apply {
                    putInt(FUND_MANAGER_KEY, fundType)
                    putString(FUND_MANAGER_TITLE_KEY, fundManagerTitle)
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter with the view; handleView creates a new one when the view is rebuilt.
        mFundManagerAdapter = null
    }

    override fun needLazyLoadData(): Boolean {
        return true
    }
}
