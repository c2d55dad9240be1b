/*
 * Wraps the Room search-history DAO, keeping separate lists selected by the isPerson flag. Every
 * method catches and logs database errors, returning 0 or null instead of throwing where a value
 * is expected.
 */
package com.taldaro.chinafundnews.room

import android.text.TextUtils
import com.taldaro.chinafundnews.room.database.AppDatabase
import com.taldaro.chinafundnews.room.database.SearchHistory
import com.taldaro.common.utils.LogUtil

object SearchHistoryManager {

    fun insert(label: String?, isPerson: Boolean = false) {
        // Null or empty labels are skipped without touching the database.
        if (!TextUtils.isEmpty(label)) {
            try {
                val searchHistoryDao = AppDatabase.getInstance().searchHistoryDao
                searchHistoryDao.insert(SearchHistory(label!!, isPerson))
            } catch (e: Exception) {
                LogUtil.d("SearchHistoryManager_22", e.message.orEmpty())
            }
        }
    }

    fun delete(cache: SearchHistory): Int {
        try {
            return AppDatabase.getInstance().searchHistoryDao.delete(cache)
        } catch (e: Exception) {
            LogUtil.d("SearchHistoryManager_32", e.message.orEmpty())
        }
        return 0
    }

    fun deleteAll(isPerson: Boolean = false): Int {
        try {
            return AppDatabase.getInstance().searchHistoryDao.deleteAll(isPerson)
        } catch (e: Exception) {
            LogUtil.d("SearchHistoryManager_42", e.message.orEmpty())
        }
        return 0
    }

    fun query20(isPerson: Boolean = false): List<SearchHistory>? {
        try {
            val list = AppDatabase.getInstance().searchHistoryDao.queryAll(isPerson)
            if (!list.isNullOrEmpty()) {
                // The list is reversed in place before trimming. For example, 25 rows are reversed
                // and then elements 0 to 19 are copied out, while 15 rows come back whole in
                // reversed order.
                list.reverse()
                if (list.size > 20) {
                    val list20 = ArrayList<SearchHistory>()
                    for (i in 0..19) {
                        list20.add(list[i])
                    }
                    return list20
                }
            }
            // A null or empty result is returned unchanged.
            return list
        } catch (e: Exception) {
            LogUtil.d("SearchHistoryManager_73", e.message.orEmpty())
        }
        return null
    }
}
