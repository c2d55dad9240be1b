/*
 * Searches the tag list held by UserInfo instead of calling the server, listing each tag whose
 * labelsName contains the keyword. Each keyword posted on the "lebSearch" bus is stored and passed
 * to the adapter, and is followed by a refresh that rebuilds the whole list in loadData. Tapping a
 * row opens YingHuaHaoDetailActivity for its tag, and a fixed footer text sits under the list.
 */
package com.taldaro.chinafundnews.ui.search

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.AllYingHuaHaoAdapter
import com.taldaro.chinafundnews.entity.TagsAlphaBean
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.ui.yinghuahui.YingHuaHaoDetailActivity
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.databinding.LayoutListBinding
import com.taldaro.common.utils.DisplayUtils

class SearchYingHuaFragment : BaseListFragment<TagsAlphaBean, LayoutListBinding>() {

    /**
     * Private here because no separate observer reads it.
     */
    private var mCurrentSearchLabel: String? = null //当前搜索关键词

    companion object {

        fun newInstance(): SearchYingHuaFragment {
            val fragment = SearchYingHuaFragment()
            return fragment
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutListBinding {
        return LayoutListBinding.inflate(inflater, container, false)
    }

    override fun getAdapter(): AllYingHuaHaoAdapter {
        return AllYingHuaHaoAdapter(mutableListOf())
    }

    override fun handleView(savedInstanceState: Bundle?) {
        // This empty view is set on the adapter in addition to the texts set on the loading layout
        // below.
        mAdapter.setEmptyView(R.layout.layout_empty_search)
        addFootView() //添加底部提示文字
        mLoadingLayout?.let {
            it.setEmptySrc(ContextCompat.getDrawable(mContext, R.drawable.ic_empty_search))
            it.setEmptyDescText("暂无搜索数据")
            it.setEmptySubDescText("哎呀，被您难倒了，换个词试试吧～")
        }
        LiveEventBus.get("lebSearch", String::class.java).observe(this) { searchLabel ->
            runCatching {
                mCurrentSearchLabel = searchLabel
                // The adapter receives the label only when one was posted, but refreshData runs
                // either way.
                if (mCurrentSearchLabel != null) {
                    (mAdapter as AllYingHuaHaoAdapter).setLabel(mCurrentSearchLabel!!)
                }
                refreshData()
            }
        }
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { _, _, position ->
            //查看影话号详情
            activity?.let {
                val tagsAlphaBean = mAdapter.getItem(position) as TagsAlphaBean
                YingHuaHaoDetailActivity.start(it, tagsAlphaBean.tagsBean)
            }
        }
    }

    override fun loadData(page: Int, showLoadLayout: Boolean, showLoadingDialog: Boolean) {
        // Every call starts from an empty list, so the page argument is ignored and results are
        // never appended.
        val dataList: MutableList<TagsAlphaBean> = mutableListOf()
        UserInfo.getInstance().tagList?.forEach { bean ->
            if (mCurrentSearchLabel != null) {
                val labelsInfo = bean.metaInfo?.labelsName
                if (labelsInfo?.contains(mCurrentSearchLabel!!) == true) {
                    dataList.add(TagsAlphaBean("", bean)) //添加搜索结果
                }
            }
        }
        // All matches are shown at once as page 0.
        showData(0, dataList)
        loadFinish(false)
    }

    /**
     * 添加底部提示文字
     */
    private fun addFootView() {
        activity?.let {
            val tipTextView = TextView(it)
            tipTextView.text = "暂无更多内容"
            tipTextView.textSize = 12f
            tipTextView.setTextColor(ContextCompat.getColor(it, R.color.gray))
            // Full width (-1 is MATCH_PARENT) and 120dp tall, converted to pixels for this device.
            tipTextView.layoutParams = ViewGroup.LayoutParams(-1, DisplayUtils.dip2px(it, 120f))
            tipTextView.gravity = Gravity.CENTER
            mAdapter.addFooterView(tipTextView)
        }
    }
}
