package com.taldaro.chinafundnews.ui.common

import android.view.View
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver

class LoadRelatedArticlesObserver(
    private val activity: ArticleDetailActivity,
    view: IBaseView,
    showLoading: Boolean,
    showError: Boolean = false
) : CustomObserver<List<InfoBean>>(
    view,
    showLoading,
    errorToast = showError
) {

    override fun onSuccess(response: List<InfoBean>) {
        // The response is filtered against the current article, and an empty result hides the
        // whole related-news block instead of showing an empty list.
        val relateNewsList = FilterUtil.filterList(response, activity.mInfoBean)
        if (relateNewsList.isEmpty()) {
            activity.binding.relatedNewsLl.visibility = View.GONE
        } else {
            activity.binding.relatedNewsLl.visibility = View.VISIBLE
            val rv = activity.binding.relatedNewsRv
            val adapter = activity.mRecommendAdapter
            adapter.setNewInstance(relateNewsList)
            adapter.setOnItemClickListener { _, _, position ->
                startDetailActivity(activity, adapter.getItem(position))
            }
            rv.adapter = adapter
        }
    }

    /**
     * This does not call super, so CustomObserver's own failure handling is skipped and the block
     * keeps its current visibility.
     */
    override fun onFailure(view: IBaseView?, message: String) {}

}
