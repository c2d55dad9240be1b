/*
 * Stores and reads search-history rows in the search_history table, one row per key with a boolean
 * flag kept as 1 or 0. The constructor prepares three statement holders against the shared
 * RoomDatabase. insert and delete bind an entity's fields into them inside a transaction,
 * deleteAll binds only the flag, and queryAll builds SearchHistory objects from a cursor. A write
 * commits only when setTransactionSuccessful runs before endTransaction in the finally block.
 */
package com.taldaro.chinafundnews.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taldaro.chinafundnews.room.database.SearchHistory;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSearchHistory;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSearchHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE on the key primary key means saving an existing key overwrites its
    // isPerson value instead of failing, so repeating a search keeps a single row.
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `search_history`(`key`,`isPerson`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        // A null key binds SQL NULL, but the schema declares key NOT NULL, so such a row cannot be
        // stored.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        final int _tmp;
        // The flag is written as 1 or 0, the same encoding deleteAll and queryAll compare against
        // in their WHERE clauses.
        _tmp = value.isPerson() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    // Deletion matches on key alone, so the entity's isPerson value plays no part; handle returns
    // the rows removed, 0 when the key is absent.
    this.__deletionAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `search_history` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    // The compiled statement is shared and reused, so each acquire must be paired with a release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from search_history where isPerson == ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(SearchHistory t) {
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the SQLite rowid of the written row, or -1 if SQLite reports a
      // failed insert.
      long _result = __insertionAdapterOfSearchHistory.insertAndReturnId(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(SearchHistory t) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfSearchHistory.handle(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(boolean isPerson) {
    // The statement is acquired before the transaction and released after endTransaction in the
    // finally block, so it goes back to the shared holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isPerson ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      // Returns the number of rows whose flag matched; for example, three person searches and
      // isPerson true give 3, and no matches give 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SearchHistory> queryAll(boolean isPerson) {
    final String _sql = "select * from search_history where isPerson == ?";
    // The pooled query has one argument slot and is released in the finally block; this read runs
    // without a transaction.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isPerson ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfIsPerson = _cursor.getColumnIndexOrThrow("isPerson");
      // The list is presized to the cursor's row count and is empty, not null, when nothing
      // matches; without ORDER BY the row order is not fixed.
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistory _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final boolean _tmpIsPerson;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPerson);
        // Any nonzero stored integer reads back as true.
        _tmpIsPerson = _tmp_1 != 0;
        _item = new SearchHistory(_tmpKey,_tmpIsPerson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
