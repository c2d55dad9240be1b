/*
 * Builds the SQLite database behind AppDatabase with two tables, search_history and read_history,
 * and hands out one DAO per table. createOpenHelper wires a RoomOpenHelper delegate that creates,
 * drops and checks the tables at schema version 2, then asks the configured factory for the open
 * helper. When the database opens, onOpen stores the handle and starts change tracking. The DAO
 * getters build each DAO once on first use and share it, so both DAOs run against this same
 * database and its transactions. clearAllTables empties both tables in one transaction and then
 * compacts the file.
 */
package com.taldaro.chinafundnews.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.taldaro.chinafundnews.room.dao.ReadHistoryDao;
import com.taldaro.chinafundnews.room.dao.ReadHistoryDao_Impl;
import com.taldaro.chinafundnews.room.dao.SearchHistoryDao;
import com.taldaro.chinafundnews.room.dao.SearchHistoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked null check in the getter sees a DAO fully built by another
   * thread; null until first requested.
   */
  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile ReadHistoryDao _readHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper drives these callbacks: createAllTables for a new file, dropAllTables before
    // recreating tables when a destructive reset is used, and validateMigration after migrations
    // run, to compare the result with the expected schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // key is the primary key, so there is one row per search term; isPerson is an INTEGER
        // because SQLite has no boolean type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`key` TEXT NOT NULL, `isPerson` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Only key, readTime and the count and flag columns are NOT NULL; the rest accept NULL.
        // This column list must stay identical to the one in validateMigration, or opening after a
        // migration throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `read_history` (`key` TEXT NOT NULL, `readTime` INTEGER NOT NULL, `crDate` TEXT, `modDate` TEXT, `docId` TEXT, `contentUrl` TEXT, `plainContentUrl` TEXT, `content` TEXT, `commentset` INTEGER NOT NULL, `readCount` INTEGER NOT NULL, `priseCount` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `favoriteCount` INTEGER NOT NULL, `shareCount` INTEGER NOT NULL, `subscribeCount` INTEGER NOT NULL, `signupCount` INTEGER NOT NULL, `commentEnabled` INTEGER NOT NULL, `approvalEnabled` INTEGER NOT NULL, `actionType` TEXT, `total` INTEGER NOT NULL, `id` TEXT, `title` TEXT, `timestamp` TEXT, `byliner` TEXT, `chnlId` INTEGER, `chnlName` TEXT, `digest` TEXT, `metaInfo_docId` INTEGER, `docOrder` INTEGER, `docOrderPri` INTEGER, `docPubTime` TEXT, `docStatus` INTEGER, `docType` INTEGER, `docWordsCount` INTEGER, `enableMark` INTEGER, `enablePush` INTEGER, `enableVoice` INTEGER, `focusPic` TEXT, `focusTitle` TEXT, `keyWords` TEXT, `linkDoc` TEXT, `listStyle` INTEGER, `listTitle` TEXT, `metadataId` INTEGER, `operTime` TEXT, `relatedDoc` TEXT, `shareDesc` TEXT, `shareUrl` TEXT, `siteId` INTEGER, `source` TEXT, `thumbnails` TEXT, `specialTag` INTEGER, `liveLabel` INTEGER, `startTime` TEXT, `endTime` TEXT, `classify` TEXT, `contentPic` TEXT, `docTitle` TEXT, `videoDoc_content` TEXT, `coverPic` TEXT, `url` TEXT, `brief` TEXT, `memoir` TEXT, `quotes` TEXT, `groups` TEXT, `pic` TEXT, `topicDoc_content` TEXT, `topicDoc_docTitle` TEXT, `topicDoc_pic` TEXT, `topicDoc_htmlContent` TEXT, `status` INTEGER, `liveDoc_startTime` TEXT, `liveDoc_endTime` TEXT, `liveDoc_coverPic` TEXT, `livePlayUrl` TEXT, `liveType` TEXT, `liveDoc_url` TEXT, PRIMARY KEY(`key`))");
        // room_master_table keeps one schema identity string under a fixed id; RoomOpenHelper
        // reads it on open and compares it with the first string passed to its constructor below,
        // which must match the value written here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"cebcee597cee34814ff98b3951e70b2d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays, and createAllTables
        // rewrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `read_history`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null when no callback was registered, hence the check before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle and the invalidation tracker are set up before the registered onOpen
        // callbacks run, so those callbacks already see a usable database.
        mDatabase = _db;
        // Starts tracking the tables named in createInvalidationTracker, so observers learn of
        // writes to search_history or read_history.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each expected table is built in memory and compared with what TableInfo.read finds in
        // the file; any difference in columns, types, NOT NULL flags or primary key throws and
        // stops the open.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(2);
        // The arguments are column name, declared type, NOT NULL, and position in the primary key,
        // where 0 means not part of it; key is the only key column, at position 1.
        _columnsSearchHistory.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsSearchHistory.put("isPerson", new TableInfo.Column("isPerson", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
        // The message prints both schemas, so a mismatch, such as isPerson found as TEXT, shows
        // which column differs.
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          throw new IllegalStateException("Migration didn't properly handle search_history(com.taldaro.chinafundnews.room.database.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // The capacity of 77 matches the 77 columns put below, and the map must list the same
        // columns as the CREATE TABLE statement for read_history.
        final HashMap<String, TableInfo.Column> _columnsReadHistory = new HashMap<String, TableInfo.Column>(77);
        _columnsReadHistory.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsReadHistory.put("readTime", new TableInfo.Column("readTime", "INTEGER", true, 0));
        _columnsReadHistory.put("crDate", new TableInfo.Column("crDate", "TEXT", false, 0));
        _columnsReadHistory.put("modDate", new TableInfo.Column("modDate", "TEXT", false, 0));
        _columnsReadHistory.put("docId", new TableInfo.Column("docId", "TEXT", false, 0));
        _columnsReadHistory.put("contentUrl", new TableInfo.Column("contentUrl", "TEXT", false, 0));
        _columnsReadHistory.put("plainContentUrl", new TableInfo.Column("plainContentUrl", "TEXT", false, 0));
        _columnsReadHistory.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsReadHistory.put("commentset", new TableInfo.Column("commentset", "INTEGER", true, 0));
        _columnsReadHistory.put("readCount", new TableInfo.Column("readCount", "INTEGER", true, 0));
        _columnsReadHistory.put("priseCount", new TableInfo.Column("priseCount", "INTEGER", true, 0));
        _columnsReadHistory.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0));
        _columnsReadHistory.put("favoriteCount", new TableInfo.Column("favoriteCount", "INTEGER", true, 0));
        _columnsReadHistory.put("shareCount", new TableInfo.Column("shareCount", "INTEGER", true, 0));
        _columnsReadHistory.put("subscribeCount", new TableInfo.Column("subscribeCount", "INTEGER", true, 0));
        _columnsReadHistory.put("signupCount", new TableInfo.Column("signupCount", "INTEGER", true, 0));
        _columnsReadHistory.put("commentEnabled", new TableInfo.Column("commentEnabled", "INTEGER", true, 0));
        _columnsReadHistory.put("approvalEnabled", new TableInfo.Column("approvalEnabled", "INTEGER", true, 0));
        _columnsReadHistory.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0));
        _columnsReadHistory.put("total", new TableInfo.Column("total", "INTEGER", true, 0));
        _columnsReadHistory.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsReadHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsReadHistory.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));
        _columnsReadHistory.put("byliner", new TableInfo.Column("byliner", "TEXT", false, 0));
        _columnsReadHistory.put("chnlId", new TableInfo.Column("chnlId", "INTEGER", false, 0));
        _columnsReadHistory.put("chnlName", new TableInfo.Column("chnlName", "TEXT", false, 0));
        _columnsReadHistory.put("digest", new TableInfo.Column("digest", "TEXT", false, 0));
        _columnsReadHistory.put("metaInfo_docId", new TableInfo.Column("metaInfo_docId", "INTEGER", false, 0));
        _columnsReadHistory.put("docOrder", new TableInfo.Column("docOrder", "INTEGER", false, 0));
        _columnsReadHistory.put("docOrderPri", new TableInfo.Column("docOrderPri", "INTEGER", false, 0));
        _columnsReadHistory.put("docPubTime", new TableInfo.Column("docPubTime", "TEXT", false, 0));
        _columnsReadHistory.put("docStatus", new TableInfo.Column("docStatus", "INTEGER", false, 0));
        _columnsReadHistory.put("docType", new TableInfo.Column("docType", "INTEGER", false, 0));
        _columnsReadHistory.put("docWordsCount", new TableInfo.Column("docWordsCount", "INTEGER", false, 0));
        _columnsReadHistory.put("enableMark", new TableInfo.Column("enableMark", "INTEGER", false, 0));
        _columnsReadHistory.put("enablePush", new TableInfo.Column("enablePush", "INTEGER", false, 0));
        _columnsReadHistory.put("enableVoice", new TableInfo.Column("enableVoice", "INTEGER", false, 0));
        _columnsReadHistory.put("focusPic", new TableInfo.Column("focusPic", "TEXT", false, 0));
        _columnsReadHistory.put("focusTitle", new TableInfo.Column("focusTitle", "TEXT", false, 0));
        _columnsReadHistory.put("keyWords", new TableInfo.Column("keyWords", "TEXT", false, 0));
        _columnsReadHistory.put("linkDoc", new TableInfo.Column("linkDoc", "TEXT", false, 0));
        _columnsReadHistory.put("listStyle", new TableInfo.Column("listStyle", "INTEGER", false, 0));
        _columnsReadHistory.put("listTitle", new TableInfo.Column("listTitle", "TEXT", false, 0));
        _columnsReadHistory.put("metadataId", new TableInfo.Column("metadataId", "INTEGER", false, 0));
        _columnsReadHistory.put("operTime", new TableInfo.Column("operTime", "TEXT", false, 0));
        _columnsReadHistory.put("relatedDoc", new TableInfo.Column("relatedDoc", "TEXT", false, 0));
        _columnsReadHistory.put("shareDesc", new TableInfo.Column("shareDesc", "TEXT", false, 0));
        _columnsReadHistory.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0));
        _columnsReadHistory.put("siteId", new TableInfo.Column("siteId", "INTEGER", false, 0));
        _columnsReadHistory.put("source", new TableInfo.Column("source", "TEXT", false, 0));
        _columnsReadHistory.put("thumbnails", new TableInfo.Column("thumbnails", "TEXT", false, 0));
        _columnsReadHistory.put("specialTag", new TableInfo.Column("specialTag", "INTEGER", false, 0));
        _columnsReadHistory.put("liveLabel", new TableInfo.Column("liveLabel", "INTEGER", false, 0));
        _columnsReadHistory.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0));
        _columnsReadHistory.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0));
        _columnsReadHistory.put("classify", new TableInfo.Column("classify", "TEXT", false, 0));
        _columnsReadHistory.put("contentPic", new TableInfo.Column("contentPic", "TEXT", false, 0));
        _columnsReadHistory.put("docTitle", new TableInfo.Column("docTitle", "TEXT", false, 0));
        _columnsReadHistory.put("videoDoc_content", new TableInfo.Column("videoDoc_content", "TEXT", false, 0));
        _columnsReadHistory.put("coverPic", new TableInfo.Column("coverPic", "TEXT", false, 0));
        _columnsReadHistory.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsReadHistory.put("brief", new TableInfo.Column("brief", "TEXT", false, 0));
        _columnsReadHistory.put("memoir", new TableInfo.Column("memoir", "TEXT", false, 0));
        _columnsReadHistory.put("quotes", new TableInfo.Column("quotes", "TEXT", false, 0));
        _columnsReadHistory.put("groups", new TableInfo.Column("groups", "TEXT", false, 0));
        _columnsReadHistory.put("pic", new TableInfo.Column("pic", "TEXT", false, 0));
        _columnsReadHistory.put("topicDoc_content", new TableInfo.Column("topicDoc_content", "TEXT", false, 0));
        _columnsReadHistory.put("topicDoc_docTitle", new TableInfo.Column("topicDoc_docTitle", "TEXT", false, 0));
        _columnsReadHistory.put("topicDoc_pic", new TableInfo.Column("topicDoc_pic", "TEXT", false, 0));
        _columnsReadHistory.put("topicDoc_htmlContent", new TableInfo.Column("topicDoc_htmlContent", "TEXT", false, 0));
        _columnsReadHistory.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
        _columnsReadHistory.put("liveDoc_startTime", new TableInfo.Column("liveDoc_startTime", "TEXT", false, 0));
        _columnsReadHistory.put("liveDoc_endTime", new TableInfo.Column("liveDoc_endTime", "TEXT", false, 0));
        _columnsReadHistory.put("liveDoc_coverPic", new TableInfo.Column("liveDoc_coverPic", "TEXT", false, 0));
        _columnsReadHistory.put("livePlayUrl", new TableInfo.Column("livePlayUrl", "TEXT", false, 0));
        _columnsReadHistory.put("liveType", new TableInfo.Column("liveType", "TEXT", false, 0));
        _columnsReadHistory.put("liveDoc_url", new TableInfo.Column("liveDoc_url", "TEXT", false, 0));
        // Neither table declares foreign keys or indices, so empty sets are expected, and an extra
        // index found in the file would fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadHistory = new TableInfo("read_history", _columnsReadHistory, _foreignKeysReadHistory, _indicesReadHistory);
        final TableInfo _existingReadHistory = TableInfo.read(_db, "read_history");
        // Same check as for search_history: a read_history table that differs in any column aborts
        // the open with both schemas in the message.
        if (! _infoReadHistory.equals(_existingReadHistory)) {
          throw new IllegalStateException("Migration didn't properly handle read_history(com.taldaro.chinafundnews.room.database.ReadHistory).\n"
                  + " Expected:\n" + _infoReadHistory + "\n"
                  + " Found:\n" + _existingReadHistory);
        }
      }
    }, "cebcee597cee34814ff98b3951e70b2d", "a03d857d51e927b631824296cda19d30");
    // The file name comes from the configuration; for SupportSQLiteOpenHelper a null name means an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory decides which SQLite implementation backs the helper; the tables are only
    // created when the helper's database is first opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only these two table names can be observed for changes, matching the tables created in
    // createAllTables.
    return new InvalidationTracker(this, "search_history","read_history");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since deleting every row and vacuuming can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or, if one
      // statement fails, neither change is kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `read_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction has ended and moves write-ahead log pages into
      // the main file; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open, for example when clearAllTables was called from inside another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SearchHistoryDao getSearchHistoryDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock, and the
    // second check inside synchronized stops two threads from each building a DAO.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public ReadHistoryDao getReadHistoryDao() {
    // Same lazy pattern as getSearchHistoryDao; both getters lock on this database object, so they
    // also wait on each other the first time.
    if (_readHistoryDao != null) {
      return _readHistoryDao;
    } else {
      synchronized(this) {
        if(_readHistoryDao == null) {
          _readHistoryDao = new ReadHistoryDao_Impl(this);
        }
        return _readHistoryDao;
      }
    }
  }
}
