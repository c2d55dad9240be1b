/*
 * Room row for read_history keyed by key. @Embedded flattens InfoBean's fields into columns of
 * this table, and readTime orders the DAO queries.
 */
package com.taldaro.chinafundnews.room.database

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.taldaro.chinafundnews.entity.InfoBean
import java.io.Serializable

@Entity(tableName = "read_history")
class ReadHistory(@PrimaryKey var key: String, @Embedded var infoBean: InfoBean, var readTime: Long = 0) : Serializable
