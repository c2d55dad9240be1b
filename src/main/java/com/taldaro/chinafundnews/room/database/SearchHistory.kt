/*
 * Room row for search_history: a string primary key plus the isPerson flag that the DAO queries
 * filter on.
 */
package com.taldaro.chinafundnews.room.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "search_history")
class SearchHistory(@PrimaryKey var key: String, @ColumnInfo(name = "isPerson") var isPerson: Boolean) : Serializable
