/*
 * Three-way form of the same pick: list1, list2 and list3 map to persons[0], persons[1] and
 * persons[2], each sorted with its own comparator object. All three comparators compare docPubTime
 * the same way. The result holds zero to three beans, each carrying its person's small head image
 * in article.content.
 */
package com.taldaro.chinafundnews.ui.main

import com.taldaro.chinafundnews.entity.PersonArticleBean
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.utils.getSmallHeadImage

import io.reactivex.functions.Function3

/**
 * Picks the first article of each person's list after sorting by publish time
 * and stores that person's small head image in the article content.
 */
class RecommentArticleMerger3(private val persons: List<PersonBean>) :
    Function3<List<PersonArticleBean>, List<PersonArticleBean>, List<PersonArticleBean>, MutableList<PersonArticleBean>> {
    override fun apply(
        list1: List<PersonArticleBean>,
        list2: List<PersonArticleBean>,
        list3: List<PersonArticleBean>
    ): MutableList<PersonArticleBean> {
        val articles = mutableListOf<PersonArticleBean>()
        if (list1.isNotEmpty()) {
            // Dropping null times keeps missing dates out of the comparator; for example, four
            // articles with one undated leave three to sort, and the first of those is kept.
            val filter = list1.filter { it.article?.docPubTime != null }
            val toMutableList = filter.toMutableList()
            if (toMutableList.isNotEmpty()) {
                toMutableList.sortWith(RecommentFirstComparator)
                toMutableList[0].let {
                    // The input bean itself is changed, since filtering only builds a new list of
                    // the same references.
                    it.article?.content = getSmallHeadImage(persons[0])
                    articles.add(it)
                }
            }
        }
        if (list2.isNotEmpty()) {
            val filter = list2.filter { it.article?.docPubTime != null }
            val toMutableList = filter.toMutableList()
            if (toMutableList.isNotEmpty()) {
                toMutableList.sortWith(RecommentSecondComparator)
                toMutableList[0].let {
                    it.article?.content = getSmallHeadImage(persons[1])
                    articles.add(it)
                }
            }
        }
        if (list3.isNotEmpty()) {
            val filter = list3.filter { it.article?.docPubTime != null }
            val toMutableList = filter.toMutableList()
            if (toMutableList.isNotEmpty()) {
                toMutableList.sortWith(RecommentThirdComparator)
                toMutableList[0].let {
                    // persons needs three entries whenever list3 has a dated article.
                    it.article?.content = getSmallHeadImage(persons[2])
                    articles.add(it)
                }
            }
        }
        // Entries are appended in list order, and skipped lists leave no gap, so a result index
        // need not equal the person index.
        return articles
    }
}
