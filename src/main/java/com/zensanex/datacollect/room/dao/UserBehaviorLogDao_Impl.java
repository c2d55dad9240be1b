/*
 * Reads and writes rows of the user_behavior_log table through Room, turning each row into a
 * UserBehaviorLog object with thirty-four columns and back. Inserts go through an insertion
 * adapter whose bind step fills the INSERT placeholders in column order. Reads walk a cursor and
 * rebuild objects field by field. queryDataForLimit hands out rows with the lowest ids first, and
 * deleteDataForIndex removes every row up to a given id, so a batch that is read and then deleted
 * by its last id leaves only newer rows. Each write runs in its own transaction on the one
 * database, and the compiled delete statements are reused through acquire and release.
 */
package com.zensanex.datacollect.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zensanex.datacollect.room.database.UserBehaviorLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Every helper is built in the constructor against the same database, so one instance stays bound
 * to that database for its whole life.
 */
public final class UserBehaviorLogDao_Impl implements UserBehaviorLogDao {
  /**
   * The database that every statement runs on; each write opens and closes its own transaction
   * here.
   */
  private final RoomDatabase __db;

  /**
   * Produces the INSERT statement and binds one object into it; the same adapter serves every
   * insert call.
   */
  private final EntityInsertionAdapter<UserBehaviorLog> __insertionAdapterOfUserBehaviorLog;

  /**
   * Reusable delete of every row whose id is at or below one bound value.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDataForIndex;

  /**
   * Reusable delete with no parameters, which empties the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDataTotal;

  /**
   * All three write helpers are created here, before any method can use them.
   */
  public UserBehaviorLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserBehaviorLog = new EntityInsertionAdapter<UserBehaviorLog>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, and in SQLite an integer primary key given NULL
        // gets a fresh rowid. Any other id is written as given. If that id collides with an
        // existing unique key, OR REPLACE drops the old row and writes the new one.
        return "INSERT OR REPLACE INTO `user_behavior_log`(`id`,`userid`,`time`,`type`,`event`,`source`,`appVersion`,`packageId`,`manufacturer`,`model`,`os`,`osVersion`,`deviceId`,`pageName`,`enterTime`,`leaveTime`,`action`,`docId`,`docType`,`channelId`,`content`,`position`,`imageUrl`,`startTime`,`endTime`,`isFirstLaunch`,`title`,`url`,`msg`,`stack`,`jumpUrl`,`name`,`status`,`code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBehaviorLog value) {
        // Placeholder positions start at 1 and must follow the column list above exactly, so
        // adding or reordering a column means changing both places. The id is bound with no null
        // check, and 0 is the value nullif turns into NULL.
        stmt.bindLong(1, value.getId());
        // Each object-typed field is checked before binding, because a null String can't go
        // through bindString and a null Long would throw when unboxed. A null field becomes SQL
        // NULL instead.
        if (value.getUserid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserid());
        }
        if (value.getTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTime());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getEvent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEvent());
        }
        if (value.getSource() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSource());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAppVersion());
        }
        if (value.getPackageId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPackageId());
        }
        if (value.getManufacturer() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getManufacturer());
        }
        if (value.getModel() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getModel());
        }
        if (value.getOs() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOs());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOsVersion());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDeviceId());
        }
        if (value.getPageName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPageName());
        }
        // enterTime and leaveTime are nullable numbers, so a missing value is stored as NULL
        // rather than as 0.
        if (value.getEnterTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getEnterTime());
        }
        if (value.getLeaveTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLeaveTime());
        }
        if (value.getAction() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAction());
        }
        if (value.getDocId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDocId());
        }
        if (value.getDocType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDocType());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getChannelId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getContent());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getPosition());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getImageUrl());
        }
        // startTime and endTime are bound with no null check, so this adapter never writes NULL
        // into those two columns.
        stmt.bindLong(24, value.getStartTime());
        stmt.bindLong(25, value.getEndTime());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // reader turns any nonzero value back into true.
        _tmp = value.isFirstLaunch() ? 1 : 0;
        stmt.bindLong(26, _tmp);
        if (value.getTitle() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getUrl());
        }
        if (value.getMsg() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getMsg());
        }
        if (value.getStack() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getStack());
        }
        if (value.getJumpUrl() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getJumpUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getStatus());
        }
        // code fills placeholder 34, the last ? in the INSERT, so the placeholder count and the
        // column count agree.
        if (value.getCode() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getCode());
        }
      }
    };
    this.__preparedStmtOfDeleteDataForIndex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with an id less than or equal to the bound value, not only the row
        // with that id. With ids 1 to 10 and a bound value of 4, rows 1 to 4 go and rows 5 to 10
        // remain.
        final String _query = "delete from user_behavior_log where id <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDataTotal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row is deleted.
        final String _query = "delete from user_behavior_log";
        return _query;
      }
    };
  }

  /**
   * Runs the single insert inside its own transaction and returns the row id from
   * insertAndReturnId. If binding or executing throws, setTransactionSuccessful is skipped, and
   * endTransaction in the finally block rolls the write back.
   */
  @Override
  public long insert(final UserBehaviorLog Log) {
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUserBehaviorLog.insertAndReturnId(Log);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the rows whose id is at most position and returns how many were removed. Passing the
   * id of the last row returned by queryDataForLimit removes that batch, along with any lower ids,
   * in one statement. A position below every stored id deletes nothing and returns 0.
   */
  @Override
  public int deleteDataForIndex(final long position) {
    // The statement is taken before the transaction starts and handed back only after it ends, in
    // the finally block, so the next caller can reuse it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataForIndex.acquire();
    __db.beginTransaction();
    try {
      // The query has one placeholder, at index 1.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, position);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataForIndex.release(_stmt);
    }
  }

  /**
   * Empties the table and returns how many rows were removed, which is 0 when it was already
   * empty. The steps follow deleteDataForIndex, with nothing to bind.
   */
  @Override
  public int deleteDataTotal() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataTotal.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataTotal.release(_stmt);
    }
  }

  /**
   * Reads one batch of rows and rebuilds each as a UserBehaviorLog. An empty table gives an empty
   * list, never null.
   */
  @Override
  public List<UserBehaviorLog> queryDataForLimit(final int limit) {
    // Lowest ids come first, as the @Query declares. SQLite treats a negative limit as no limit,
    // and a limit of 0 gives an empty list.
    final String _sql = "select * from user_behavior_log order by id asc limit?";
    // Acquires a pooled query object with room for one argument; it is released in the finally
    // block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int limit is widened to a long, so any int value binds unchanged.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, so select * works whatever
      // the physical column order. A missing column throws IllegalArgumentException here, before
      // any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfEvent = _cursor.getColumnIndexOrThrow("event");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("appVersion");
      final int _cursorIndexOfPackageId = _cursor.getColumnIndexOrThrow("packageId");
      final int _cursorIndexOfManufacturer = _cursor.getColumnIndexOrThrow("manufacturer");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfOs = _cursor.getColumnIndexOrThrow("os");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("osVersion");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfPageName = _cursor.getColumnIndexOrThrow("pageName");
      final int _cursorIndexOfEnterTime = _cursor.getColumnIndexOrThrow("enterTime");
      final int _cursorIndexOfLeaveTime = _cursor.getColumnIndexOrThrow("leaveTime");
      final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("action");
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("docId");
      final int _cursorIndexOfDocType = _cursor.getColumnIndexOrThrow("docType");
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfIsFirstLaunch = _cursor.getColumnIndexOrThrow("isFirstLaunch");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfMsg = _cursor.getColumnIndexOrThrow("msg");
      final int _cursorIndexOfStack = _cursor.getColumnIndexOrThrow("stack");
      final int _cursorIndexOfJumpUrl = _cursor.getColumnIndexOrThrow("jumpUrl");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      // The list is presized to the cursor's row count, which the limit caps.
      final List<UserBehaviorLog> _result = new ArrayList<UserBehaviorLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserBehaviorLog _item;
        _item = new UserBehaviorLog();
        final long _tmpId;
        // id, startTime and endTime are read with no null check, matching the way they were bound
        // without one.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserid;
        // getString yields null for a SQL NULL, so the text columns need no separate check.
        _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
        _item.setUserid(_tmpUserid);
        final Long _tmpTime;
        // Nullable numeric columns are tested with isNull first, because getLong on a NULL column
        // does not give null. This keeps a NULL time as null in the object instead of 0.
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpEvent;
        _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
        _item.setEvent(_tmpEvent);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final String _tmpAppVersion;
        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        _item.setAppVersion(_tmpAppVersion);
        final String _tmpPackageId;
        _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
        _item.setPackageId(_tmpPackageId);
        final String _tmpManufacturer;
        _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
        _item.setManufacturer(_tmpManufacturer);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _item.setModel(_tmpModel);
        final String _tmpOs;
        _tmpOs = _cursor.getString(_cursorIndexOfOs);
        _item.setOs(_tmpOs);
        final String _tmpOsVersion;
        _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        _item.setOsVersion(_tmpOsVersion);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpPageName;
        _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
        _item.setPageName(_tmpPageName);
        final Long _tmpEnterTime;
        if (_cursor.isNull(_cursorIndexOfEnterTime)) {
          _tmpEnterTime = null;
        } else {
          _tmpEnterTime = _cursor.getLong(_cursorIndexOfEnterTime);
        }
        _item.setEnterTime(_tmpEnterTime);
        final Long _tmpLeaveTime;
        if (_cursor.isNull(_cursorIndexOfLeaveTime)) {
          _tmpLeaveTime = null;
        } else {
          _tmpLeaveTime = _cursor.getLong(_cursorIndexOfLeaveTime);
        }
        _item.setLeaveTime(_tmpLeaveTime);
        final String _tmpAction;
        _tmpAction = _cursor.getString(_cursorIndexOfAction);
        _item.setAction(_tmpAction);
        final String _tmpDocId;
        _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
        _item.setDocId(_tmpDocId);
        final String _tmpDocType;
        _tmpDocType = _cursor.getString(_cursorIndexOfDocType);
        _item.setDocType(_tmpDocType);
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final Integer _tmpPosition;
        // position and code come back as Integer and can be null, matching the nullable values
        // they were bound from.
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        _item.setPosition(_tmpPosition);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final boolean _tmpIsFirstLaunch;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFirstLaunch);
        // Any nonzero stored value counts as true, so a row written as 1 by the adapter reads back
        // as true and one written as 0 reads back as false.
        _tmpIsFirstLaunch = _tmp != 0;
        _item.setFirstLaunch(_tmpIsFirstLaunch);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpMsg;
        _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        _item.setMsg(_tmpMsg);
        final String _tmpStack;
        _tmpStack = _cursor.getString(_cursorIndexOfStack);
        _item.setStack(_tmpStack);
        final String _tmpJumpUrl;
        _tmpJumpUrl = _cursor.getString(_cursorIndexOfJumpUrl);
        _item.setJumpUrl(_tmpJumpUrl);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final Integer _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, on a normal return and on an
      // exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the number of rows in the table, not the rows themselves.
   */
  @Override
  public int queryAllData() {
    final String _sql = "select count(*) from user_behavior_log";
    // The count query takes no arguments, so the query object is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) yields one row even for an empty table, and that row holds 0. The else branch
      // only covers a cursor with no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
