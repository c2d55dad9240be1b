/*
 * Shows the user's comments in a list fragment whose adapter, data loading, view setup and click
 * handling are supplied here to BaseListFragment. Tapping a comment fetches the commented document
 * by its targetId and opens its detail page, or shows a toast if that fetch fails.
 */
package com.taldaro.chinafundnews.ui.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.CommentAdapter
import com.taldaro.chinafundnews.entity.CommentBean
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.base.IBaseView
import com.taldaro.common.databinding.LayoutListBinding
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.LayoutParamsUtil
import com.taldaro.common.utils.SizeUtil

import io.reactivex.Observable

class CommentFragment : BaseListFragment<CommentBean, LayoutListBinding>() {

    companion object {

        fun newInstance(): CommentFragment {
            return CommentFragment()
        }
    }

    override fun getAdapter(): CommentAdapter {
        return CommentAdapter()
    }

    /**
     * The page argument is ignored, so every page request returns the same full list from
     * getAllComments.
     */
    override fun loadDataFromServer(page: Int): Observable<List<CommentBean>> {
        return ApiHelper.getAllComments()
    }

    override fun handleView(savedInstanceState: Bundle?) {
        // The !! throws if mLoadingLayout is still null when handleView runs.
        with(mLoadingLayout!!) {
            // Sets the drawable and texts shown when the list has no comments.
            setEmptySrc(resources.getDrawable(R.drawable.ic_empty_comment))
            setEmptyDescText("暂无评论")
            setEmptySubDescText("还没有评论，赶紧抢沙发吧～")
        }
        // Adds a 20dp bottom margin to the list, converted to pixels for the current screen
        // density.
        mRecyclerView?.let { LayoutParamsUtil.setMarginBottom(it, SizeUtil.dp2pxInt(20f)) }
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { _, _, position ->
            val item: CommentBean = mAdapter.getItem(position) as CommentBean
            // Fetch the commented document, then open its detail page
            ApiHelper.getDocDetail(item.targetId).subscribe(object : CustomObserver<InfoBean>(this@CommentFragment, false, false) {
                // The fetched InfoBean, not the comment, is what the detail page receives.
                override fun onSuccess(response: InfoBean) {
                    mContext.startDetailActivity(response)
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    this@CommentFragment.showToast("跳转出现问题，请稍后再试！")
                }
            })
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutListBinding {
        return LayoutListBinding.inflate(inflater, container, false)
    }
}
