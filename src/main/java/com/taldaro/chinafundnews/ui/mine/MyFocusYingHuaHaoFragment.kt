/*
 * Lists the user's "tag" subscriptions from ApiHelper.getSubscribes("tag") in a list whose base
 * class drives loadData and showData. Each successful load shows the rows under a header that
 * links to YingHuaHaoActivity, and passes the same list to TagFocusManager so its set matches what
 * is shown. onResume compares the adapter rows with that shared set and reloads when they differ,
 * so follows or unfollows made on other screens show up here. Unfollowing goes through a confirm
 * dialog and then deleteFocus, which on success updates TagFocusManager and removes the row
 * locally without reloading.
 */
package com.taldaro.chinafundnews.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.MyFocusAdapter
import com.taldaro.chinafundnews.databinding.ItemMyFocusHeaderBinding
import com.taldaro.chinafundnews.entity.OperationBean
import com.taldaro.chinafundnews.func.operation.TagFocusManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.yinghuahui.YingHuaHaoActivity
import com.taldaro.chinafundnews.ui.yinghuahui.YingHuaHaoDetailActivity
import com.taldaro.chinafundnews.utils.DialogUtil
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.databinding.LayoutListBinding
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.base.IBaseView
import com.taldaro.common.utils.ToastUtil
import okhttp3.ResponseBody

class MyFocusYingHuaHaoFragment : BaseListFragment<OperationBean, LayoutListBinding>() {
    companion object {
        fun newInstance(): MyFocusYingHuaHaoFragment {
            return MyFocusYingHuaHaoFragment()
        }
    }

    override fun getAdapter(): MyFocusAdapter? {
        return MyFocusAdapter("tag")
    }

    /**
     * The page argument is only passed on to showData, since the request takes no page, so each
     * call fetches the whole subscription list. showLoadLayout and showLoadingDialog are not used
     * here.
     */
    override fun loadData(page: Int, showLoadLayout: Boolean, showLoadingDialog: Boolean) {
        ApiHelper.getSubscribes("tag")
            .subscribe(object : CustomObserver<List<OperationBean>>(this) {
                override fun onSuccess(response: List<OperationBean>) {
                    showData(page, response)
                    // Runs after showData so TagFocusManager holds the same rows the adapter now
                    // shows, which isChange relies on.
                    TagFocusManager.getInstance().updateSet(response)
                }
            })
    }

    override fun showData(page: Int, list: List<OperationBean>?) {
        // A new header binding is inflated and set on every showData call, so the link also
        // appears after refreshes.
        val headerView = ItemMyFocusHeaderBinding.inflate(layoutInflater)
        headerView.moreTv.text = "关注更多英华号"
        headerView.moreTv.setOnClickListener {
            startActivity(YingHuaHaoActivity::class.java)
        }
        mAdapter.setHeaderView(headerView.root)
        super.showData(page, list)
    }

    override fun handleView(savedInstanceState: Bundle?) {
        mLoadingLayout!!.run {
            setEmptySrc(resources.getDrawable(R.drawable.ic_empty_my_focus))
            setEmptyDescText("暂无关注英华号")
            setEmptySubDescText("天呐！您竟然还未关注英华号，快去关注吧～")
            setEmptyActionText("去看看")
            setOnEmptyListener {
                startActivity(YingHuaHaoActivity::class.java)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // hasDataLoadedSuccess stops the comparison before the first load, when the adapter is
        // still empty.
        if (hasDataLoadedSuccess && isChange()) {
            refreshData()
        }
    }

    /**
     * Returns true when the counts differ or when any row's targetId is missing from the shared
     * set. For example, if the adapter holds A,B and the set holds A,C, both sizes are 2, but B is
     * not found, so the result is true.
     */
    private fun isChange(): Boolean {
        if (mAdapter.data.size != TagFocusManager.getInstance().set.size) {
            return true
        }
        mAdapter.data.forEach {
            if (!TagFocusManager.getInstance().set.contains(it.targetId)) {
                return true
            }
        }
        return false
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.getItem(position).run {
                YingHuaHaoDetailActivity.start(mContext, targetId)
            }
        }
        // The focus icon must be registered as a child click view before the child click listener
        // below receives its taps.
        mAdapter.addChildClickViewIds(R.id.focus_iv)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.focus_iv) {
                showFocusDialog(position)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutListBinding {
        return LayoutListBinding.inflate(inflater, container, false)
    }

    private fun showFocusDialog(position: Int) {
        val title = "确定不再关注？"
        val message = ""
        DialogUtil.showConfirmDialog(childFragmentManager,title, message, {
            it?.dismiss()
            deleteFocus(mAdapter.getItem(position!!).targetId, position)
        }, {
            it?.dismiss()
        })
    }

    /**
     * On success the set entry and the adapter row are removed together, which keeps them in step
     * so the next onResume sees no difference and skips a reload. On failure only a toast is shown
     * and the list stays as it was.
     */
    private fun deleteFocus(id: String, position: Int) {
        ApiHelper.deleteSubscribes("tag", id)
            .subscribe(object : CustomObserver<ResponseBody>(this, false, true, "取消中...") {
                override fun onSuccess(response: ResponseBody) {
                    TagFocusManager.getInstance().remove(id)
                    mAdapter.removeAt(position)
                    ToastUtil.showStateToast("取消关注成功", true)
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    ToastUtil.showStateToast("取消关注失败", false)
                }
            })
    }
}
