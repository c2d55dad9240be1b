/*
 * Room queries for the behaviour log table: insert, reads ordered oldest first, row count, and
 * deletes.
 */
package com.zensanex.datacollect.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zensanex.datacollect.room.database.UserBehaviorLog

/**
 * 用户行为日志表
 */
@Dao
interface UserBehaviorLogDao {
    @Insert
    fun insert(logInfo: UserBehaviorLog): Long

    @Query("SELECT * FROM UserBehaviorLog WHERE id!=0 ORDER BY id ASC LIMIT :limitCount")
    fun queryDataForLimit(limitCount: Int): MutableList<UserBehaviorLog>

    /**
     * Deletes every row whose id is from 0 up to hasUploadId inclusive, so passing the last id of
     * an ascending batch clears that batch and all older rows.
     */
    @Query("DELETE FROM UserBehaviorLog WHERE id BETWEEN 0 AND :hasUploadId")
    fun deleteDataForIndex(hasUploadId: Long): Int

    @Query("SELECT Count(id) FROM UserBehaviorLog ")
    fun queryAllData(): Int

    @Query("DELETE FROM UserBehaviorLog")
    fun deleteDataTotal(): Int
}
