/*
 * Compares docPubTime with o2 before o1, reversing DateUtil.compareDate's order;
 * RecommentArticleMerger3 sorts list3 with it and keeps the first article.
 */
package com.taldaro.chinafundnews.ui.main

import com.taldaro.chinafundnews.entity.PersonArticleBean
import com.taldaro.common.utils.DateUtil

import java.util.Comparator

object RecommentThirdComparator : Comparator<PersonArticleBean> {
    override fun compare(o1: PersonArticleBean, o2: PersonArticleBean): Int {
        return DateUtil.compareDate(
            o2.article?.docPubTime ?: "", o1.article?.docPubTime
                ?: "", "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        )
    }
}
