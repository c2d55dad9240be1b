/*
 * Lists the comments for one document on top of BaseListFragment, which drives loading and
 * display. handleView reads the document id from the arguments and sets up the empty state, and
 * loadDataFromServer requests the comments with that id. After each showData, the adapter's total
 * size is reported to a listener, which CommentListDialog passes on.
 */
package com.taldaro.chinafundnews.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.DocCommentAdapter
import com.taldaro.chinafundnews.entity.CommentBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.databinding.LayoutListBinding

import io.reactivex.Observable

class DocCommentListFragment : BaseListFragment<CommentBean,LayoutListBinding>() {
    companion object {
        fun newInstance(docId : String) : DocCommentListFragment {
            val fragment = DocCommentListFragment()
            val bundle = Bundle()
            bundle.putString("docId",docId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getAdapter(): BaseQuickAdapter<CommentBean, BaseViewHolder> {
        return DocCommentAdapter();
    }

    private lateinit var docId: String
    /**
     * The page argument is ignored, so every page asks for the same full list by docId.
     */
    override fun loadDataFromServer(page: Int): Observable<List<CommentBean>>? {
        return ApiHelper.getCommentList(docId)
    }

    override fun handleView(savedInstanceState: Bundle?) {
        // A missing id becomes an empty string, so the lateinit field is set before any load reads
        // it.
        docId = arguments?.getString("docId")?: ""
        // mLoadingLayout is asserted non-null here.
        mLoadingLayout!!.run {
            setEmptySrc(resources.getDrawable(R.drawable.ic_empty_comment))
            setEmptyDescText("暂无评论")
            setEmptySubDescText("还没有评论，赶紧抢沙发吧～")
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutListBinding {
       return LayoutListBinding.inflate(inflater,container,false)
    }


    override fun initListener() {

    }

    /**
     * 刷新列表数据
     */
    fun refresh() {
        // Public entry point that CommentListDialog calls after a comment is posted successfully.
        refreshData()
    }
    override fun showData(page: Int, data: MutableList<CommentBean>) {
        super.showData(page, data)
        // The count is taken from mAdapter.data after super.showData has applied the page, so it
        // reflects what the adapter holds, not this page's size.
        onDataCountListener?.onDataCount(mAdapter.data.size)
    }
    interface OnDataCountListener {
        fun onDataCount(size:Int)
    }
    private var onDataCountListener: OnDataCountListener? = null
    fun setOnDataCountListener(onDataCountListener: OnDataCountListener) {
        this.onDataCountListener = onDataCountListener
    }
}
