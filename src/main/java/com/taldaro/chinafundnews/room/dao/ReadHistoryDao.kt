/*
 * Room DAO for read_history that lists rows newest first, pages and counts them, upserts by key
 * and deletes.
 */
package com.taldaro.chinafundnews.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.taldaro.chinafundnews.room.database.ReadHistory

@Dao
interface ReadHistoryDao {

    @Query("SELECT * FROM read_history ORDER BY readTime DESC")
    fun queryAll(): List<ReadHistory>

    /**
     * page is a row offset, not a page number: page 20 with count 10 returns rows 21 to 30.
     */
    @Query("SELECT * FROM read_history ORDER BY readTime DESC LIMIT :page, :count")
    fun queryByPage(page: Int, count: Int): List<ReadHistory>

    @Query("SELECT COUNT(key) FROM read_history")
    fun count(): Long

    /**
     * REPLACE overwrites an existing row that has the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(cache: ReadHistory): Long

    @Query("DELETE FROM read_history")
    fun deleteAll(): Int

    @Query("DELETE FROM read_history WHERE key = :docId")
    fun delete(docId: String): Int
}
