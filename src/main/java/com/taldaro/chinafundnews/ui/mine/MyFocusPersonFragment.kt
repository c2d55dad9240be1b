/*
 * Shows the people the user follows as a list, fetched from the subscriptions endpoint with the
 * "personage" type, and lets the user unfollow an entry after confirming in a dialog. Each
 * successful load replaces the contents of the shared PersonFocusManager set with the fetched
 * list. Each successful unfollow removes that code from the set and the row from the adapter. On
 * resume, the list reloads when a load has already succeeded and the row count differs from the
 * set size. The header link and the empty-state action both open PersonLibraryActivity.
 */
package com.taldaro.chinafundnews.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.MyFocusAdapter
import com.taldaro.chinafundnews.databinding.ItemMyFocusHeaderBinding
import com.taldaro.chinafundnews.entity.OperationBean
import com.taldaro.chinafundnews.func.operation.PersonFocusManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.person.PersonLabelActivity
import com.taldaro.chinafundnews.ui.person.PersonLibraryActivity
import com.taldaro.chinafundnews.utils.DialogUtil
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.base.IBaseView
import com.taldaro.common.databinding.LayoutListBinding
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.ToastUtil
import okhttp3.ResponseBody

/**
 * 我的关注 - 人物 Fragment
 */
class MyFocusPersonFragment : BaseListFragment<OperationBean, LayoutListBinding>() {
    companion object {
        private const val TAG = "MyFocusPersonFragment"

        fun newInstance(): MyFocusPersonFragment {
            return MyFocusPersonFragment()
        }
    }

    override fun getAdapter(): MyFocusAdapter {
        // The same "personage" type string is used for both the fetch and the delete request.
        return MyFocusAdapter("personage")
    }

    override fun loadData(page: Int, showLoadLayout: Boolean, showLoadingDialog: Boolean) {
        // The page argument is never sent with the request, so the whole subscription list arrives
        // in one call and is handed to showData under the page that was received.
        ApiHelper.getSubscribes("personage")
            .subscribe(object : CustomObserver<List<OperationBean>>(this) {
                override fun onSuccess(response: List<OperationBean>) {
                    showData(page, response)
                    //更新人物关注集合
                    PersonFocusManager.getInstance().updateSet(response)
                }
            })
    }

    override fun handleView(savedInstanceState: Bundle?) {
        mLoadingLayout!!.apply {
            setEmptySrc(resources.getDrawable(R.drawable.ic_empty_my_focus))
            setEmptyDescText("暂无关注人物")
            setEmptySubDescText("天呐！您竟然还未关注人物，快去关注吧～")
            setEmptyActionText("去看看")
            setOnEmptyListener {
                startActivity(PersonLibraryActivity::class.java)
            }
        }

        val headerBinding = ItemMyFocusHeaderBinding.inflate(layoutInflater)
        headerBinding.moreTv.text = "关注更多人物库"
        headerBinding.moreTv.setOnClickListener { startActivity(PersonLibraryActivity::class.java) }
        mAdapter.setHeaderView(headerBinding.root)
    }

    override fun onResume() {
        super.onResume()
        LogUtil.i(TAG, "onResume")
        // Only the counts are compared. With 3 rows and a set of 4, the list refreshes, but one
        // removal plus one addition elsewhere keeps the sizes equal and triggers no reload.
        if (hasDataLoadedSuccess && mAdapter.data.size != PersonFocusManager.getInstance().set.size) {
            LogUtil.i(TAG, "refreshData")
            refreshData()
        }
    }

    override fun initListener() {
        //条目点击事件
        mAdapter.setOnItemClickListener { adapter, view, position ->
            PersonLabelActivity.start(mContext, mAdapter.getItem(position).targetId)
        }

        mAdapter.addChildClickViewIds(R.id.focus_iv)
        // The listener checks the view id because child clicks fire only for ids registered
        // through addChildClickViewIds.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.focus_iv) {
                showFocusDialog(position)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutListBinding {
        return LayoutListBinding.inflate(inflater, container, false)
    }

    /**
     * 显示取消关注对话框
     */
    private fun showFocusDialog(position: Int) {
        DialogUtil.showConfirmDialog(
            childFragmentManager,
            "确定不再关注？",
            "",
            { dialog -> //确定回调
                dialog?.dismiss()
                // The item is looked up by position when the user confirms, not when the dialog
                // opens.
                deleteFocus(mAdapter.getItem(position).targetId, position)
            },
            { dialog -> //取消回调
                dialog?.dismiss()
            }
        )
    }

    /**
     * 删除关注
     */
    private fun deleteFocus(code: String, position: Int) {
        ApiHelper.deleteSubscribes("personage", code)
            .subscribe(object : CustomObserver<ResponseBody>(this, false, true, "取消中...") {
                override fun onSuccess(response: ResponseBody) {
                    //更新人物关注集合
                    PersonFocusManager.getInstance().remove(code)
                    mAdapter.removeAt(position)
                    ToastUtil.showStateToast("取消关注成功", true)
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    // On failure, neither the set nor the row is touched, so the entry remains
                    // listed as followed.
                    ToastUtil.showStateToast("取消关注失败", false)
                }
            })
    }
}
