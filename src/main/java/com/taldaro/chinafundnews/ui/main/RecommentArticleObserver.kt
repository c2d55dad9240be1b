/*
 * Handles a successful fetch of one person's related articles. It keeps only the first returned
 * article, without sorting or a date check, puts persons[0]'s small head image into its content,
 * logs the list and hands it to the fragment.
 */
package com.taldaro.chinafundnews.ui.main

import com.taldaro.chinafundnews.entity.PersonArticleBean
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.utils.getSmallHeadImage
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.JsonUtil
import com.taldaro.common.utils.LogUtil

class RecommentArticleObserver(
    private val fragment: FundMainPageFragment,
    private val persons: List<PersonBean>,
    view: IBaseView
) : CustomObserver<List<PersonArticleBean>>(view) {
    override fun onSuccess(response: List<PersonArticleBean>) {
        val articles = mutableListOf<PersonArticleBean>()
        // An empty response still reaches initRecommendedThisWeek, as an empty list.
        response?.let { its ->
            if (its.isNotEmpty()) response[0].let {
                articles.add(it.apply {
                    // The content is replaced in place on the response's own bean.
                    this.article?.content = getSmallHeadImage(persons[0])
                })
            }
        }
        LogUtil.i("FundMainPageFragment", "推荐人物关联文章如下：")
        JsonUtil.printObject(articles, "FundMainPageFragment")
        fragment.initRecommendedThisWeek(articles)

    }
}
