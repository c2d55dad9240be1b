/*
 * Room database with one table, user_behavior_log. Its open helper creates the table and the
 * master table on a new file, checks that the table on disk has exactly the same columns when an
 * existing file needs migration, and starts invalidation tracking each time the file opens.
 * clearAllTables empties the table in a transaction and then compacts the file. The DAO is created
 * on first request and shared for the life of the database.
 */
package com.zensanex.datacollect.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zensanex.datacollect.room.dao.UserBehaviorLogDao;
import com.zensanex.datacollect.room.dao.UserBehaviorLogDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database app_data_collect_db holding user_behavior_log; Room.databaseBuilder finds this
 * class by name. The table layout matches what UserBehaviorLogDao_Impl reads and writes.
 */
public final class DataCollectBase_Impl extends DataCollectBase {
  /**
   * Volatile so that the double-checked lazy creation in getUserBehaviorLogDao publishes a fully
   * built DAO.
   */
  private volatile UserBehaviorLogDao _userBehaviorLogDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version of DataCollectBase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Must stay in step with validateMigration: startTime, endTime and isFirstLaunch are the
        // only NOT NULL columns apart from id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_behavior_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` TEXT, `time` INTEGER, `type` TEXT, `event` TEXT, `source` TEXT, `appVersion` TEXT, `packageId` TEXT, `manufacturer` TEXT, `model` TEXT, `os` TEXT, `osVersion` TEXT, `deviceId` TEXT, `pageName` TEXT, `enterTime` INTEGER, `leaveTime` INTEGER, `action` TEXT, `docId` TEXT, `docType` TEXT, `channelId` TEXT, `content` TEXT, `position` INTEGER, `imageUrl` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `isFirstLaunch` INTEGER NOT NULL, `title` TEXT, `url` TEXT, `msg` TEXT, `stack` TEXT, `jumpUrl` TEXT, `name` TEXT, `status` TEXT, `code` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room compares this stored identity hash with the one passed to RoomOpenHelper below, so
        // both strings change whenever the schema changes.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1be5204f52fa9f29a0a60af4eb8f9dce\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when the schema is rebuilt, such as during a destructive migration; only this table
        // is dropped.
        _db.execSQL("DROP TABLE IF EXISTS `user_behavior_log`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added through the database builder and may be null when
        // none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored before the invalidation tracker starts, since the tracker
        // works through it.
        mDatabase = _db;
        // Sets up the triggers that let observers learn of changes to user_behavior_log.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Same layout as createAllTables; a table on disk that differs aborts opening.
        final HashMap<String, TableInfo.Column> _columnsUserBehaviorLog = new HashMap<String, TableInfo.Column>(34);
        // The last argument is the column's position in the primary key; only id is in it, at
        // position 1.
        _columnsUserBehaviorLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserBehaviorLog.put("userid", new TableInfo.Column("userid", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("time", new TableInfo.Column("time", "INTEGER", false, 0));
        _columnsUserBehaviorLog.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("event", new TableInfo.Column("event", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("source", new TableInfo.Column("source", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("packageId", new TableInfo.Column("packageId", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("model", new TableInfo.Column("model", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("os", new TableInfo.Column("os", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("pageName", new TableInfo.Column("pageName", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("enterTime", new TableInfo.Column("enterTime", "INTEGER", false, 0));
        _columnsUserBehaviorLog.put("leaveTime", new TableInfo.Column("leaveTime", "INTEGER", false, 0));
        _columnsUserBehaviorLog.put("action", new TableInfo.Column("action", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("docId", new TableInfo.Column("docId", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("docType", new TableInfo.Column("docType", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("position", new TableInfo.Column("position", "INTEGER", false, 0));
        _columnsUserBehaviorLog.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        // Null rules must match the CREATE statement, or the comparison below fails.
        _columnsUserBehaviorLog.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
        _columnsUserBehaviorLog.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0));
        _columnsUserBehaviorLog.put("isFirstLaunch", new TableInfo.Column("isFirstLaunch", "INTEGER", true, 0));
        _columnsUserBehaviorLog.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("msg", new TableInfo.Column("msg", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("stack", new TableInfo.Column("stack", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("jumpUrl", new TableInfo.Column("jumpUrl", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsUserBehaviorLog.put("code", new TableInfo.Column("code", "INTEGER", false, 0));
        // Empty because the table has no foreign keys or indices, and the table on disk must have
        // none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserBehaviorLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserBehaviorLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserBehaviorLog = new TableInfo("user_behavior_log", _columnsUserBehaviorLog, _foreignKeysUserBehaviorLog, _indicesUserBehaviorLog);
        // Reads the columns, keys and indices of the table actually in the file.
        final TableInfo _existingUserBehaviorLog = TableInfo.read(_db, "user_behavior_log");
        if (! _infoUserBehaviorLog.equals(_existingUserBehaviorLog)) {
          throw new IllegalStateException("Migration didn't properly handle user_behavior_log(com.zensanex.datacollect.room.database.UserBehaviorLog).\n"
                  + " Expected:\n" + _infoUserBehaviorLog + "\n"
                  + " Found:\n" + _existingUserBehaviorLog);
        }
      }
    }, "1be5204f52fa9f29a0a60af4eb8f9dce", "b7a0aad62ac3a59a3388c84a94c97065");
    // The file name comes from the database builder configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite implementation opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only this table is watched for changes.
    return new InvalidationTracker(this, "user_behavior_log");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletion and vacuum are slow disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, so it either removes every row or none.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_behavior_log`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full write-ahead log checkpoint writes the deletion into the main file before the
      // vacuum.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserBehaviorLogDao getUserBehaviorLogDao() {
    // The first check avoids locking once the DAO exists; the second one inside the lock stops two
    // threads from each creating one.
    if (_userBehaviorLogDao != null) {
      return _userBehaviorLogDao;
    } else {
      synchronized(this) {
        if(_userBehaviorLogDao == null) {
          _userBehaviorLogDao = new UserBehaviorLogDao_Impl(this);
        }
        return _userBehaviorLogDao;
      }
    }
  }
}
