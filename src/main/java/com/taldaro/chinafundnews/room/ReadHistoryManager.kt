/*
 * Keeps the read-history table in Room and an in-memory set of read doc ids for quick contains
 * checks. Insert, the deletes and queryAll update both the table and the set, and each successful
 * write posts LEB_READ on LiveEventBus. The set starts empty, so contains reflects stored history
 * only after queryAll has loaded it.
 */
package com.taldaro.chinafundnews.room

import android.text.TextUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.room.dao.ReadHistoryDao
import com.taldaro.chinafundnews.room.database.AppDatabase
import com.taldaro.chinafundnews.room.database.ReadHistory
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.ThreadPoolUtil
import com.taldaro.common.utils.postDelayed
import java.util.Collections

object ReadHistoryManager {

    const val LEB_READ = "LEB_READ"

    private val mDocIdSet: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())

    fun insert(bean: InfoBean) {
        // Passes 500 to postDelayed and then does the database write on the thread pool, so insert
        // returns at once. An empty docId is ignored.
        postDelayed(500) {
            ThreadPoolUtil.getInstance().execute {
                if (!TextUtils.isEmpty(bean.docId)) {
                    try {
                        val readHistory =
                            ReadHistory(bean.docId!!, bean, System.currentTimeMillis())
                        // The set and the event follow a successful insert only; an exception
                        // leaves both untouched and is just logged.
                        getReadHistoryDao().insert(readHistory)
                        mDocIdSet.add(bean.docId!!)
                        postSetUpdateEvent()
                    } catch (e: Exception) {
                        LogUtil.d("ReadHistoryManager_36", e.message.orEmpty())
                    }
                }
            }
        }
    }

    fun delete(docId: String): Int {
        try {
            val delete = getReadHistoryDao().delete(docId)
            mDocIdSet.remove(docId)
            postSetUpdateEvent()
            return delete
        } catch (e: Exception) {
            LogUtil.d("ReadHistoryManager_51", e.message.orEmpty())
        }
        return 0
    }

    fun deleteAll(): Int {
        try {
            val num = getReadHistoryDao().deleteAll()
            mDocIdSet.clear()
            postSetUpdateEvent()
            return num
        } catch (e: Exception) {
        }
        return 0
    }

    /**
     * Unlike queryAll, errors here are not caught and reach the caller.
     */
    fun queryByPage(page: Int, count: Int = 10): List<ReadHistory> {
        return getReadHistoryDao().queryByPage(page, count)
    }

    fun queryAll(): List<ReadHistory>? {
        try {
            val queryAll = getReadHistoryDao().queryAll()
            // Clearing and refilling hold the synchronized set's own lock, so no other call on the
            // set sees it half-filled.
            synchronized(mDocIdSet) {
                mDocIdSet.clear()
                if (!queryAll.isNullOrEmpty()) {
                    for (history in queryAll) {
                        mDocIdSet.add(history.key)
                    }
                }
            }
            LogUtil.e("ReadHistoryManager", "已阅读集合为${mDocIdSet}")
            return queryAll
        } catch (e: Exception) {
            LogUtil.d("ReadHistoryManager_86", e.message.orEmpty())
        }
        return null
    }

    fun count(): Long {
        return getReadHistoryDao().count()
    }

    fun contains(docId: String): Boolean {
        return mDocIdSet.contains(docId)
    }

    private fun getReadHistoryDao(): ReadHistoryDao {
        return AppDatabase.getInstance().readHistoryDao
    }

    private fun postSetUpdateEvent() {
        LiveEventBus.get<String>(LEB_READ).post(LEB_READ)
    }
}
