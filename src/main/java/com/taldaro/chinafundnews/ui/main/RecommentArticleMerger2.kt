/*
 * Combines two article lists into at most two picks, with list1 tied to persons[0] and list2 to
 * persons[1] by position. Each list yields the first dated article under its own comparator, and
 * that bean's content is overwritten in place.
 */
package com.taldaro.chinafundnews.ui.main

import com.taldaro.chinafundnews.entity.PersonArticleBean
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.utils.getSmallHeadImage

import io.reactivex.functions.BiFunction

/**
 * Picks the first article of each person's list after sorting by publish time
 * and stores that person's small head image in the article content.
 */
class RecommentArticleMerger2(private val persons: List<PersonBean>) :
    BiFunction<List<PersonArticleBean>, List<PersonArticleBean>, MutableList<PersonArticleBean>> {
    override fun apply(
        list1: List<PersonArticleBean>,
        list2: List<PersonArticleBean>
    ): MutableList<PersonArticleBean> {
        val articles = mutableListOf<PersonArticleBean>()
        if (list1.isNotEmpty()) {
            // Undated articles are dropped before sorting, so the comparator never receives a null
            // time; a list holding only undated articles adds nothing.
            val filter = list1.filter { it.article?.docPubTime != null }
            val mutableList = filter.toMutableList()
            if (mutableList.isNotEmpty()) {
                mutableList.sortWith(RecommentPairFirstComparator)
                mutableList[0].let {
                    // This writes into the bean held by list1, not a copy, because filter and
                    // toMutableList build new lists of the same references.
                    it.article?.content = getSmallHeadImage(persons[0])
                    articles.add(it)
                }
            }
        }
        if (list2.isNotEmpty()) {
            val filter = list2.filter { it.article?.docPubTime != null }
            val mutableList = filter.toMutableList()
            if (mutableList.isNotEmpty()) {
                mutableList.sortWith(RecommentPairSecondComparator)
                mutableList[0].let {
                    // persons needs a second entry whenever list2 has a dated article.
                    it.article?.content = getSmallHeadImage(persons[1])
                    articles.add(it)
                }
            }
        }
        // Skipped lists leave no gap: if list1 has no dated article and list2 has one, the result
        // is a single entry carrying persons[1]'s image.
        return articles
    }
}
