/*
 * Removes duplicate news and search items from a newly loaded page before it is shown. Each
 * incoming item is checked against the items already kept from the same page and against a
 * caller-supplied list of items already held, and only the first occurrence survives. InfoBean
 * items count as duplicates when either their docId or their metadataId matches, and
 * SearchBean.Data items when their metaDataId string matches. An optional docType whitelist
 * narrows InfoBean results, and filterDocTypeList applies a fixed whitelist to bare MetaInfo
 * lists. Each filter builds and returns a new mutable list without modifying its inputs.
 */
package com.taldaro.chinafundnews.utils

import android.text.TextUtils
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.SearchBean
import com.taldaro.common.utils.LogUtil

object FilterUtil {

    private const val TAG = "FilterUtil"

    /**
     * 过滤infoBean数据：只基于docId和metadataId过滤，去除同docId或metadataId的数据
     */
    fun filterList(
        response: List<InfoBean>?,
        currentBean: InfoBean?
    ): MutableList<InfoBean> {
        // Wraps the single current item as the already-held list, so any item sharing its docId or
        // metadataId is dropped. A null currentBean leaves only duplicates inside response to be
        // removed.
        val alreadyExistsList = mutableListOf<InfoBean>()
        currentBean?.also {
            alreadyExistsList.add(it)
        }
        return filterList(response, alreadyExistsList)
    }

    /**
     * 过滤infoBean数据：只基于docId和metadataId过滤，去除同docId或metadataId的数据
     */
    fun filterList(
        response: List<InfoBean>?,
        alreadyExistsList: List<InfoBean>?,
        docTypes: IntArray = IntArray(0)
    ): MutableList<InfoBean> {
        // Only accepted items go into list, so an item rejected by the docType check does not
        // block a later item with the same id. A null or empty response yields an empty list.
        val list = mutableListOf<InfoBean>()
        if (!response.isNullOrEmpty()) {
            for (bean in response) {
                if (!contains(bean, list, alreadyExistsList)) {
                    // 不需要docType过滤
                    if (docTypes.isEmpty()) {
                        list.add(bean)
                    } else {//需要docType过滤
                        // With a non-empty docTypes, items whose metaInfo is null are dropped. For
                        // example, docTypes [1, 3] keeps an item with docType 3 and drops one with
                        // docType 2.
                        bean.metaInfo?.also {
                            if (docTypes.contains(it.docType)) {
                                list.add(bean)
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * Returns true when bean matches an item in list or in alreadyExistsList. Either id alone is
     * enough: a bean with docId 5 and metadataId 0 matches any item with docId 5, and a bean with
     * docId 0 and metadataId 9 matches any item with metadataId 9. A null or 0 id on bean never
     * matches, so items lacking both ids are always kept.
     */
    private fun contains(
        bean: InfoBean,
        list: MutableList<InfoBean>,
        alreadyExistsList: List<InfoBean>?
    ): Boolean {
        var contains = false
        for (otherBean in list) {
            if (bean.metaInfo?.docId != null && bean.metaInfo?.docId != 0) {
                if (bean.metaInfo?.docId == otherBean.metaInfo?.docId) {
                    bean.metaInfo?.also {
                        LogUtil.e(
                            TAG,
                            "列表中重复的docId数据：" + bean.metaInfo?.docId + "  " + bean.metaInfo?.listTitle
                        )
                    }
                    contains = true
                    break
                }
            }
            if (bean.metaInfo?.metadataId != null && bean.metaInfo?.metadataId != 0) {
                if (bean.metaInfo?.metadataId == otherBean.metaInfo?.metadataId) {
                    bean.metaInfo?.also {
                        LogUtil.e(
                            TAG,
                            "列表中重复的metadataId数据：" + bean.metaInfo?.docId + "  " + bean.metaInfo?.listTitle
                        )
                    }
                    contains = true
                    break
                }
            }
        }
        // alreadyExistsList is searched only when no match was found in the current page, and the
        // labelled break leaves the loop at the first match.
        if (!contains) {
            if (!alreadyExistsList.isNullOrEmpty()) {
                out@ for (otherBean in alreadyExistsList) {
                    if (bean.metaInfo?.docId != null && bean.metaInfo?.docId != 0) {
                        if (bean.metaInfo?.docId == otherBean.metaInfo?.docId) {
                            bean.metaInfo?.also {
                                LogUtil.e(
                                    TAG,
                                    "已有数据中重复的docId数据：" + bean.metaInfo?.docId + "  " + bean.metaInfo?.listTitle
                                )
                            }
                            contains = true
                            break@out
                        }
                    }
                    if (bean.metaInfo?.metadataId != null && bean.metaInfo?.metadataId != 0) {
                        if (bean.metaInfo?.metadataId == otherBean.metaInfo?.metadataId) {
                            bean.metaInfo?.also {
                                LogUtil.e(
                                    TAG,
                                    "已有数据中重复的metadataId数据：" + bean.metaInfo?.docId + "  " + bean.metaInfo?.listTitle
                                )
                            }
                            contains = true
                            break@out
                        }
                    }
                }
            }
        }
        return contains
    }


    /**
     * Applies the same first-occurrence filtering as filterList, but keyed only on metaDataId and
     * with no docType option.
     */
    fun filterSearchList(
        response: List<SearchBean.Data>?,
        alreadyExistsList: List<SearchBean.Data>?
    ): MutableList<SearchBean.Data> {
        val list = mutableListOf<SearchBean.Data>()
        if (!response.isNullOrEmpty()) {
            for (bean in response) {
                if (!containsSearch(bean, list, alreadyExistsList)) {
                    list.add(bean)
                }
            }
        }
        return list
    }

    private fun containsSearch(
        bean: SearchBean.Data,
        list: MutableList<SearchBean.Data>,
        alreadyExistsList: List<SearchBean.Data>?
    ): Boolean {
        var contains = false
        for (otherBean in list) {
            // A null or blank metaDataId on bean is never treated as a duplicate. TextUtils.equals
            // compares the strings without throwing on a null otherBean.metaDataId.
            if (!bean.metaDataId.isNullOrBlank() && TextUtils.equals(
                    bean.metaDataId,
                    otherBean.metaDataId
                )
            ) {
                bean.metaDataId?.also {
                    LogUtil.e(
                        TAG,
                        "列表中重复的MetaDataId数据：" + bean.metaDataId
                    )
                }
                contains = true
                break
            }
        }
        if (!contains) {
            if (!alreadyExistsList.isNullOrEmpty()) {
                out@ for (otherBean in alreadyExistsList) {
                    if (!bean.metaDataId.isNullOrBlank() && TextUtils.equals(
                            bean.metaDataId,
                            otherBean.metaDataId
                        )
                    ) {
                        bean.metaDataId?.also {
                            LogUtil.e(
                                TAG,
                                "列表中重复的MetaDataId数据：" + bean.metaDataId
                            )
                        }
                        contains = true
                        break@out
                    }
                }
            }
        }
        return contains
    }


    /**
     * Keeps only MetaInfo entries whose docType is in the fixed set below, in their original
     * order. A null list gives an empty result, and duplicates are not removed here.
     */
    fun filterDocTypeList(list: List<InfoBean.MetaInfo>?): MutableList<InfoBean.MetaInfo> {
        val resultList = mutableListOf<InfoBean.MetaInfo>()
        val docTypes = intArrayOf(1, 3, 4, 6, 7, 8)
        list?.forEach {
            if (docTypes.contains(it.docType)) {
                resultList.add(it)
            }
        }
        return resultList
    }
}
