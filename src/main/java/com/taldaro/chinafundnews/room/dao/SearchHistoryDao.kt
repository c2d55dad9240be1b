/*
 * Room DAO for search_history, where isPerson splits the rows into two separate histories.
 */
package com.taldaro.chinafundnews.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.taldaro.chinafundnews.room.database.SearchHistory

@Dao
interface SearchHistoryDao {

    @Query("SELECT * FROM search_history WHERE isPerson = :isPerson")
    fun queryAll(isPerson: Boolean): MutableList<SearchHistory>

    /**
     * REPLACE means inserting an existing key overwrites that row, including its isPerson flag.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(cache: SearchHistory): Long

    @Query("DELETE FROM search_history WHERE isPerson = :isPerson")
    fun deleteAll(isPerson: Boolean): Int

    /**
     * Room finds the row to delete by its primary key.
     */
    @Delete
    fun delete(cache: SearchHistory?): Int
}
