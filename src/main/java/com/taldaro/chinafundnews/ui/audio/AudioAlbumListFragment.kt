/*
 * Lists audio albums as TagsBean rows in a paged list fragment, loads each page from ApiHelper,
 * and opens AlbumDetailActivity for a tapped album that has an id.
 */
package com.taldaro.chinafundnews.ui.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.taldaro.chinafundnews.adapter.AudioAlbumItemAdapter
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.databinding.LayoutListBinding

import io.reactivex.Observable

class AudioAlbumListFragment : BaseListFragment<TagsBean, LayoutListBinding>() {
    override fun handleView(savedInstanceState: Bundle?) {
    }

    override fun getAdapter(): AudioAlbumItemAdapter {
        return AudioAlbumItemAdapter(this)
    }

    override fun loadDataFromServer(page: Int): Observable<List<TagsBean>> {
        // Each page request passes the page index and loadSize straight to the API.
        return ApiHelper.getExclusiveTypeArticleOrderByTime(
            page,
            loadSize
        )
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { _, _, position ->
            val tagBean = mAdapter.getItem(position)
            val id = tagBean.id
            // A tapped album whose id is null, empty or whitespace-only only shows a toast. The
            // detail screen is started only with a usable id.
            if (id.isNullOrBlank()) {
                showToast("未找到音频专辑")
                return@setOnItemClickListener
            }
            AlbumDetailActivity.start(mContext, tagBean)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutListBinding {
        return LayoutListBinding.inflate(inflater, container, false)
    }
}
