/*
 * Defines the Room database that holds search history and read history, built once as a shared
 * singleton over the file app_db. The companion's instance is filled from a nested holder, so the
 * database is built when the companion is first used, and BaseApplication.instance must already be
 * set by then. A version 1 database is upgraded in place by adding columns to read_history.
 */
package com.taldaro.chinafundnews.room.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.taldaro.chinafundnews.room.dao.ReadHistoryDao
import com.taldaro.chinafundnews.room.dao.SearchHistoryDao
import com.taldaro.common.base.BaseApplication

@Database(entities = [SearchHistory::class, ReadHistory::class], version = 2)
abstract class AppDatabase : RoomDatabase() {

    companion object {
        var instance: AppDatabase = SingleTonHolder.holder
        /**
         * JvmName is needed because the var instance already generates a getInstance getter, so
         * Java callers use instanceOf() instead.
         */
        @JvmName("instanceOf") fun getInstance() = instance
    }

    private object SingleTonHolder {
        /**
         * Main-thread queries are allowed, so DAO calls made from the UI thread do not throw.
         */
        val holder: AppDatabase = Room.databaseBuilder(BaseApplication.instance, AppDatabase::class.java, "app_db")
                .allowMainThreadQueries()
                .addMigrations(object : Migration(1, 2) {
                    override fun migrate(database: SupportSQLiteDatabase) {
                        database.execSQL("alter table read_history ADD COLUMN liveLabel INTEGER")
                        database.execSQL("alter table read_history ADD COLUMN startTime TEXT")
                        database.execSQL("alter table read_history ADD COLUMN endTime TEXT")
                        database.execSQL("alter table read_history ADD COLUMN classify TEXT")
                        database.execSQL("alter table read_history ADD COLUMN status INTEGER")
                        database.execSQL("alter table read_history ADD COLUMN liveDoc_startTime TEXT")
                        database.execSQL("alter table read_history ADD COLUMN liveDoc_endTime TEXT")
                        database.execSQL("alter table read_history ADD COLUMN liveDoc_coverPic TEXT")
                        database.execSQL("alter table read_history ADD COLUMN livePlayUrl TEXT")
                        database.execSQL("alter table read_history ADD COLUMN liveType TEXT")
                        database.execSQL("alter table read_history ADD COLUMN liveDoc_url TEXT")
                        database.execSQL("alter table read_history ADD COLUMN topicDoc_content TEXT")
                        database.execSQL("alter table read_history ADD COLUMN topicDoc_docTitle TEXT")
                        database.execSQL("alter table read_history ADD COLUMN topicDoc_pic TEXT")
                        database.execSQL("alter table read_history ADD COLUMN topicDoc_htmlContent TEXT")

                    }
                })
                .build()

    }

    /**
     * Room generates the implementations of both DAOs.
     */
    abstract val searchHistoryDao: SearchHistoryDao

    abstract val readHistoryDao: ReadHistoryDao
}
