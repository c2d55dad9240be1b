/*
 * Shows the tag subscriptions of the logged-in user as a list and lets each one be opened or
 * unfollowed. loadData fetches the whole list and copies it into TagFocusManager's shared set.
 * deleteFocus removes an entry from that set and from the adapter together. On resume, isChange
 * compares the adapter rows against that set, so the list is refetched only when the set changed
 * while the user was on another screen.
 */
package com.taldaro.chinafundnews.ui.yinghuahui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.MyFocusAdapter
import com.taldaro.chinafundnews.entity.OperationBean
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.operation.TagFocusManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.DialogUtil
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.base.IBaseView
import com.taldaro.common.databinding.LayoutListBinding
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.ToastUtil
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import okhttp3.ResponseBody

class FocusYingHuaHaoFragment : BaseListFragment<OperationBean, LayoutListBinding>() {

    companion object {
        fun newInstance() = FocusYingHuaHaoFragment()
    }

    override fun getAdapter(): MyFocusAdapter = MyFocusAdapter("tag")

    /**
     * getSubscribes is given no page, so each call fetches the whole subscription list, and page
     * only goes on to showData.
     */
    override fun loadData(page: Int, showLoadLayout: Boolean, showLoadingDialog: Boolean) {
        if (UserDataManager.instance.isLogined()) {
            ApiHelper.getSubscribes("tag")
                .subscribe(
                    object : CustomObserver<List<OperationBean>>(this) {
                        override fun onSuccess(response: List<OperationBean>) {
                            showData(page, response)
                            // Syncing the shared set with the fresh server list gives isChange a
                            // matching baseline; without it onResume would keep reloading.
                            TagFocusManager.instance.updateSet(response)
                        }
                    }
                )
        } else {
            // Not logged in: show an empty list
            Observable.create(ObservableOnSubscribe<List<OperationBean>> {
                it.onNext(arrayListOf())
                it.onComplete()
            }).subscribe(
                object : CustomObserver<List<OperationBean>>(this) {
                    override fun onSuccess(response: List<OperationBean>) {
                        showData(page, response)
                    }
                }
            )
        }
    }


    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("关注")
        mLoadingLayout!!.apply {
            setEmptySrc(ContextCompat.getDrawable(mContext, R.drawable.ic_empty_my_focus))
            setEmptyDescText("暂无关注英华号")
            setEmptySubDescText("天呐！您竟然还未关注英华号，快去关注吧～")
            setEmptyActionText("去看看")
            // The empty-state button asks the host activity to switch to the list of all accounts.
            setOnEmptyListener {
                // runCatching swallows the cast failure if the host is not YingHuaHaoActivity.
                runCatching {
                    (activity as YingHuaHaoActivity).switchAllYingHuaHao()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The check only runs once a load has succeeded, so a failed or pending first load does
        // not trigger a second fetch here.
        if(hasDataLoadedSuccess && isChange()){
            refreshData()
        }
    }

    /**
     * The check reports a change when the counts differ or when any row's targetId is missing from
     * the set. For example, 3 rows against a set of 3 ids where one id differs fails the contains
     * test and returns true. Extra ids in the set are caught only by the size test.
     */
    private fun isChange(): Boolean {
        if(mAdapter.data.size != TagFocusManager.instance.set.size){
            return true
        }
        mAdapter.data.forEach {
            if(!TagFocusManager.instance.set.contains(it.targetId)){
                return true
            }
        }
        return false
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { _, _, position ->
            YingHuaHaoDetailActivity.start(mContext, mAdapter.getItem(position).targetId)
        }
        mAdapter.addChildClickViewIds(R.id.focus_iv)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.focus_iv) {
                // The position is the one taken at click time and is passed on so the same row can
                // be removed once the request succeeds.
                deleteFocus(mAdapter.getItem(position).targetId, position)
            }
        }
    }


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutListBinding =
        LayoutListBinding.inflate(inflater, container, false)

    private fun showFocusDialog(position: Int) {
        DialogUtil.showConfirmDialog(childFragmentManager,
            "确定不再关注？",
            "",
            confirmCallback = {
                it?.dismiss()
                deleteFocus(mAdapter.getItem(position).targetId, position)
            },
            cancelCallback = {
                it?.dismiss()
            })
    }

    private fun deleteFocus(id: String, position: Int) {
        ApiHelper.deleteSubscribes("tag", id)
            .subscribe(
                object : CustomObserver<ResponseBody>(this, false, true, "取消中...") {
                    override fun onSuccess(response: ResponseBody) {
                        // The id leaves the shared set before the row leaves the adapter, so both
                        // hold the same ids and the next onResume sees no change.
                        TagFocusManager.instance.remove(id)
                        mAdapter.removeAt(position)
                        ToastUtil.showStateToast("取消关注成功", true)
                    }

                    override fun onFailure(baseView: IBaseView?, message: String) {
                        ToastUtil.showStateToast("取消关注失败", false)
                    }
                }
            )
    }

}
