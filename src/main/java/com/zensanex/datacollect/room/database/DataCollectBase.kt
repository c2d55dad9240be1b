/*
 * Room database with one entity, the behaviour log table, held as a single shared instance.
 */
package com.zensanex.datacollect.room.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zensanex.datacollect.DataAnalysisSdk
import com.zensanex.datacollect.room.dao.UserBehaviorLogDao

@Database(
    entities = [UserBehaviorLog::class],
    version = 1,
    exportSchema = true
)
abstract class DataCollectBase : RoomDatabase() {

    companion object {
        var instance: DataCollectBase = SingleTonHolder.holder
    }

    abstract fun getUserBehaviorLogDao(): UserBehaviorLogDao

    private object SingleTonHolder {
        /**
         * Built on the first read of instance, using the context DataAnalysisSdk holds at that
         * moment. Main-thread queries are allowed, so DAO calls need no background thread.
         */
        val holder: DataCollectBase =
            Room.databaseBuilder(DataAnalysisSdk.getApplicationContext(), DataCollectBase::class.java, "app_data_collect_db")
            .allowMainThreadQueries()
            .build()
    }
}
