/*
 * Shows the tags whose category matches the current user's jigouId as an alphabetical list with
 * letter headers and a side letter bar that jumps to each header. One request fetches the tags,
 * and in its callback the result goes through getData, then initLetter, then showData. getData
 * filters, sorts by pinyin and mixes header rows (itemType 0, tagsBean null) with tag rows
 * (itemType 1, alpha ""). initLetter records each header's list index in positionMap, and the
 * letter bar listener reads that map to scroll the list.
 */
package com.taldaro.chinafundnews.ui.yinghuahui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaro.chinafundnews.adapter.AllYingHuaHaoAdapter
import com.taldaro.chinafundnews.databinding.FragmentAllYinghuahaoBinding
import com.taldaro.chinafundnews.entity.TagsAlphaBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.PinyinUtil
import com.taldaro.common.widget.BubbleLetterIndexBar

/**
 * 所有英华号
 */
class AllYingHuaHaoFragment :
    BaseListFragment<TagsAlphaBean, FragmentAllYinghuahaoBinding>() {
    override fun getAdapter(): AllYingHuaHaoAdapter {
        return AllYingHuaHaoAdapter(arrayListOf())
    }

    override fun loadData(page: Int, showLoadLayout: Boolean, showLoadingDialog: Boolean) {
        // The same request with 0 and 500 is sent for every call, whatever page is passed in.
        ApiHelper.getAllTags(0, 500).subscribe(object : CustomObserver<List<TagsBean>>(this) {
            override fun onSuccess(response: List<TagsBean>) {
                val list = getData(response)
                // The header index is built from the same list instance handed to showData, so the
                // stored positions line up with the adapter rows.
                initLetter(list)
                showData(page, list)
            }
        })
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("英华号")
    }

    override fun initListener() {

        mAdapter.setOnItemClickListener { _, _, i ->
            YingHuaHaoDetailActivity.start(mContext, mAdapter.getItem(i).tagsBean)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentAllYinghuahaoBinding {
        return FragmentAllYinghuahaoBinding.inflate(inflater, container, false)
    }

    /**
     * Example: sorted tags starting with A, A, B become [A header, tag, tag, B header, tag]. An
     * empty or null input, or one with no matching category, returns an empty list.
     */
    fun getData(data: List<TagsBean>?): List<TagsAlphaBean> {
        val mList = ArrayList<TagsAlphaBean>()
        if (!data.isNullOrEmpty()) {
            val mData = ArrayList<TagsBean>()
            for (x in data) {
                // Only tags whose catetoryId equals the user's jigouId are kept.
                if (x.catetoryId == UserInfo.getInstance().jigouId) mData.add(x)
            }
            if (mData.isNotEmpty()) {
                // Sort by pinyin; names without a first letter or pinyin go last
                mData.sortWith { o1, o2 ->
                    val letter1 = PinyinUtil.getFirstLetter(o1?.metaInfo?.labelsName)
                    val letter2 = PinyinUtil.getFirstLetter(o2?.metaInfo?.labelsName)
                    // A tag with a first letter sorts before one without. When both have one,
                    // their full pinyin strings are compared as plain strings, and a null pinyin
                    // sorts after a non-null one. Two nulls compare equal.
                    return@sortWith if (letter1 != null) {
                        if (letter2 == null) {
                            -1
                        } else {
                            val letter1Pinyin =
                                PinyinUtil.toHanYuPinyinString(o1?.metaInfo?.labelsName)
                            val letter2Pinyin =
                                PinyinUtil.toHanYuPinyinString(o2?.metaInfo?.labelsName)
                            if (letter1Pinyin != null) {
                                if (letter2Pinyin == null)
                                    -1
                                else
                                    letter1Pinyin.compareTo(letter2Pinyin)
                            } else
                                if (letter2Pinyin == null) 0 else 1
                        }
                    } else {
                        if (letter2 == null) 0 else 1
                    }
                }
                var currentLetter = ""
                for (x in mData) {
                    // Tags with no first letter are grouped under "#". The sort puts them last, so
                    // they form one final group.
                    val letter = PinyinUtil.getFirstLetter(x.metaInfo?.labelsName) ?: "#"
                    // Because the list is sorted, a header is added only when the letter differs
                    // from the previous row's. The empty starting value makes the first tag open a
                    // group.
                    if (!TextUtils.equals(letter, currentLetter)) {
                        val tagsAlphaBean = TagsAlphaBean(letter, null)
                        tagsAlphaBean.itemType = 0
                        mList.add(tagsAlphaBean)
                        currentLetter = letter
                    }
                    val alphaBean = TagsAlphaBean("", x)
                    alphaBean.itemType = 1
                    mList.add(alphaBean)
                }
            }
        }
        return mList
    }

    /**
     * Maps a header letter to its row index. It is filled in initLetter and read by the letter bar
     * listener.
     */
    private val positionMap = HashMap<String, Int>()

    fun initLetter(data: List<TagsAlphaBean>?) {
        if (!data.isNullOrEmpty()) {
            binding.letterView.visibility = View.VISIBLE
            binding.letterIndexBar.visibility = View.VISIBLE
            for (i in data.indices) {
                // Only header rows have a null tagsBean, so only header letters get an entry.
                if (data[i].tagsBean == null) positionMap[data[i].alpha] = i
            }
            binding.letterIndexBar.setOnLetterChangedListener(object :
                    BubbleLetterIndexBar.OnLetterChangedListener {
                    override fun onLetterChanged(letter: String, x: Float, y: Float) {
                        // A letter with no header in the list is ignored.
                        positionMap[letter]?.let {
                            mRecyclerView?.scrollToPosition(it)
                            val mLayoutManager = mRecyclerView?.layoutManager
                            if (mLayoutManager is LinearLayoutManager)
                                // The offset of 0 places the header at the top of the list rather
                                // than just bringing it into view.
                                mLayoutManager.scrollToPositionWithOffset(it, 0)
                        }
                    }

                    override fun onLetterGone() {

                    }
                })
        } else {
            // With no rows, both the letter view and the index bar are hidden.
            binding.letterView.visibility = View.GONE
            binding.letterIndexBar.visibility = View.GONE
        }
    }

    companion object {
        fun newInstance(): AllYingHuaHaoFragment = AllYingHuaHaoFragment()
    }
}
