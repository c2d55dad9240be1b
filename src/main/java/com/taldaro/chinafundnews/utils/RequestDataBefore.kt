/*
 * Fetches the recommended person, then that person's articles, and caches the newest dated article
 * as JSON so it can be read back later. requestRecommendPerson chains the two ApiHelper calls with
 * flatMap and writes the result under the RECOMMEND_PERSON key through CacheUtil.
 * getRecommendPerson and the recommendPerson property read that same key and parse it with Gson.
 * The cached value is therefore only as fresh as the last request that stored one.
 */
package com.taldaro.chinafundnews.utils

import com.google.gson.Gson
import com.taldaro.chinafundnews.entity.PersonArticleBean
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.base.BaseApplication
import com.taldaro.common.utils.CacheUtil
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.LogUtil

/**
 * 开始请求之前
 */
object RequestDataBefore {

    // 本周推荐人物关联文章的日志标签和缓存键
    private const val RECOMMEND_PERSON = "recommend_person"

    fun requestRecommendPerson() {
        LogUtil.i(RECOMMEND_PERSON, "开始请求本周推荐人物关联文章")
        // The first person whose isRecommended is true is used. If none is, the null person makes
        // personId fall back to an empty string, and the article request still goes out with it.
        ApiHelper.getRecommendPersonsForSize(0, 1).flatMap {
            var recommendedPerson: PersonBean? = null
            for (person in it) {
                if (person.isRecommended) {
                    recommendedPerson = person
                    break
                }
            }
            LogUtil.i(
                RECOMMEND_PERSON,
                "本周推荐人物id：${recommendedPerson?.personalCode}，名称：${recommendedPerson?.name}"
            )
            val personId = recommendedPerson?.personalCode ?: ""
            ApiHelper.getPersonalArticles(personId)
        }.subscribe({ personArticles ->
            val articles = mutableListOf<PersonArticleBean>()
            // Only entries with both an article and a docPubTime are kept, so the sort below never
            // meets its empty-string fallbacks. A null or empty response, or one with no dated
            // article, leaves the existing cache entry untouched.
            if (!personArticles.isNullOrEmpty()) {
                for (personArticle in personArticles) {
                    if (personArticle.article != null && personArticle.article!!.docPubTime != null) {
                        articles.add(personArticle)
                    }
                }
                val temp = articles.toMutableList()
                if (temp.isNotEmpty()) {
                    // 按发布时间倒序，缓存最新的一篇
                    temp.sortWith(Comparator { article1, article2 ->
                        val date2: String = article2?.article?.docPubTime ?: ""
                        val date1: String = article1?.article?.docPubTime ?: ""
                        // date2 is passed before date1, which reverses the order compareDate gives
                        // for (date1, date2), so that temp[0] is the newest.
                        DateUtil.compareDate(date2, date1, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    })
                    // Only the first element after sorting is serialized. It is the whole
                    // PersonArticleBean, not just its inner article, which is the type
                    // getRecommendPerson parses back.
                    val latestArticle = Gson().toJson(temp[0])
                    LogUtil.i(RECOMMEND_PERSON, "推荐人物关联文章：$latestArticle")
                    val cacheUtil = CacheUtil(BaseApplication.getInstance())
                    cacheUtil.putString(RECOMMEND_PERSON, latestArticle)
                }
            }
            LogUtil.i(RECOMMEND_PERSON, "推荐人物关联文章请求完成")
        }, {
            LogUtil.i(RECOMMEND_PERSON, "推荐人物关联文章请求错误，${it.message}")
            it.printStackTrace()
        })
    }

    /**
     * Reads the cache on every access. The JvmName stops this getter from clashing on the JVM with
     * the getRecommendPerson() function, which would otherwise have the same name and signature.
     */
    @get:JvmName("recommendPersonValue") val recommendPerson get() = getRecommendPerson()

    // 获取缓存本周推荐人物关联文章
    fun getRecommendPerson(): PersonArticleBean? {
        // Catching Throwable turns any failure in cache access or JSON parsing into a null result,
        // so callers only need a null check.
        return try {
            val cacheUtil = CacheUtil(BaseApplication.getInstance())
            val result = cacheUtil.getString(RECOMMEND_PERSON)
            val data = Gson().fromJson<PersonArticleBean?>(
                result,
                PersonArticleBean::class.java
            )
            LogUtil.i(RECOMMEND_PERSON, "缓存的本周推荐人物关联文章：$result")
            data
        } catch (e: Throwable) {
            LogUtil.e(RECOMMEND_PERSON, "获取缓存的本周推荐人物关联文章异常，${e.message}")
            LogUtil.i(RECOMMEND_PERSON, "无需获取缓存的本周推荐人物关联文章")
            null
        }
    }
}
