/*
 * Reads and writes the read-history table, where each row pairs a key and a readTime with a
 * flattened article. The __columns array drives writes: createQuery builds the column list from
 * it, and bind fills a row array slot by slot in the same order. Column i is therefore bound to
 * placeholder i+1. Reads run through __query, which maps each cursor row back with
 * __entityCursorConverter and rebuilds nested objects only when their columns hold data. Every
 * write runs inside a transaction on the shared database, and the two delete statements are
 * compiled once and reused through acquire and release.
 */
package com.taldaro.chinafundnews.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taldaro.chinafundnews.entity.InfoBean;
import com.taldaro.chinafundnews.room.convert.GroupConvert;
import com.taldaro.chinafundnews.room.convert.LabelConvert;
import com.taldaro.chinafundnews.room.convert.RelatedDocConvert;
import com.taldaro.chinafundnews.room.convert.StringConvert;
import com.taldaro.chinafundnews.room.database.ReadHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for read_history. The embedded InfoBean (and its MetaInfo with the nested doc,
 * videoDoc, specialDoc, topicDoc and liveDoc) is stored as the columns of the table created in
 * AppDatabase_Impl; lists go through the room.convert converters as JSON text.
 */
public final class ReadHistoryDao_Impl implements ReadHistoryDao {
  /**
   * Column order is the contract between createQuery and bind: 77 names, with slot 0 the key and
   * slot 1 readTime. Names used by several nested objects carry a prefix, such as metaInfo_docId,
   * videoDoc_content or liveDoc_startTime, so that each field keeps its own column. A new field
   * needs its name here, the matching slot in bind and the matching setter in the cursor
   * converter.
   */
  private static final String[] __columns = {"key", "readTime", "crDate", "modDate", "docId",
      "contentUrl", "plainContentUrl", "content", "commentset", "readCount", "priseCount",
      "commentCount", "favoriteCount", "shareCount", "subscribeCount", "signupCount",
      "commentEnabled", "approvalEnabled", "actionType", "total", "id", "title", "timestamp",
      "byliner", "chnlId", "chnlName", "digest", "metaInfo_docId", "docOrder", "docOrderPri",
      "docPubTime", "docStatus", "docType", "docWordsCount", "enableMark", "enablePush",
      "enableVoice", "focusPic", "focusTitle", "keyWords", "linkDoc", "listStyle", "listTitle",
      "metadataId", "operTime", "relatedDoc", "shareDesc", "shareUrl", "siteId", "source",
      "thumbnails", "specialTag", "liveLabel", "startTime", "endTime", "classify", "contentPic",
      "docTitle", "videoDoc_content", "coverPic", "url", "brief", "memoir", "quotes", "groups",
      "pic", "topicDoc_content", "topicDoc_docTitle", "topicDoc_pic", "topicDoc_htmlContent",
      "status", "liveDoc_startTime", "liveDoc_endTime", "liveDoc_coverPic", "livePlayUrl",
      "liveType", "liveDoc_url"};

  private final RoomDatabase __db;

  /**
   * Raw-typed adapter that holds the insert statement; insert uses it to write one ReadHistory and
   * get back its row id.
   */
  private final EntityInsertionAdapter __insertionAdapterOfReadHistory;

  /**
   * Converters turn list fields into text on write and back on read, and each serves the same
   * fields in both directions.
   */
  private final StringConvert __stringConvert = new StringConvert();

  private final RelatedDocConvert __relatedDocConvert = new RelatedDocConvert();

  private final LabelConvert __labelConvert = new LabelConvert();

  private final GroupConvert __groupConvert = new GroupConvert();

  /**
   * Each statement is compiled on its first acquire and then reused; every acquire must be paired
   * with a release so that a later call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ReadHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReadHistory = new EntityInsertionAdapter<ReadHistory>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: reading a doc again overwrites its row (same key) with the new readTime.
        StringBuilder _sb = new StringBuilder("INSERT OR REPLACE INTO `read_history` (");
        StringBuilder _values = new StringBuilder();
        // Builds both lists in one pass, e.g. after two columns they read `key`,`readTime` and
        // ?,?, so the placeholder count always equals __columns.length.
        for (int i = 0; i < __columns.length; i++) {
          _sb.append(i == 0 ? "`" : ",`").append(__columns[i]).append("`");
          _values.append(i == 0 ? "?" : ",?");
        }
        return _sb.append(") VALUES (").append(_values).append(")").toString();
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadHistory value) {
        // getInfoBean must not return null, since its fields are read without a check.
        final InfoBean _info = value.getInfoBean();
        // Slots that nothing fills stay null and are bound as NULL, and the read side relies on
        // that to tell absent nested objects apart.
        final Object[] _row = new Object[__columns.length];
        _row[0] = value.getKey();
        _row[1] = value.getReadTime();
        _row[2] = _info.getCrDate();
        _row[3] = _info.getModDate();
        _row[4] = _info.getDocId();
        _row[5] = _info.getContentUrl();
        _row[6] = _info.getPlainContentUrl();
        _row[7] = _info.getContent();
        _row[8] = _info.getCommentset();
        _row[9] = _info.getReadCount();
        _row[10] = _info.getPriseCount();
        _row[11] = _info.getCommentCount();
        _row[12] = _info.getFavoriteCount();
        _row[13] = _info.getShareCount();
        _row[14] = _info.getSubscribeCount();
        _row[15] = _info.getSignupCount();
        _row[16] = _info.getCommentEnabled();
        _row[17] = _info.getApprovalEnabled();
        _row[18] = _info.getActionType();
        _row[19] = _info.getTotal();
        _row[20] = _info.getId();
        _row[21] = _info.getTitle();
        _row[22] = _info.getTimestamp();
        // A null metaInfo leaves all of its columns (and the nested ones) NULL.
        final InfoBean.MetaInfo _meta = _info.getMetaInfo();
        if (_meta != null) {
          _row[23] = _meta.getByliner();
          _row[24] = _meta.getChnlId();
          _row[25] = _meta.getChnlName();
          _row[26] = _meta.getDigest();
          _row[27] = _meta.getDocId();
          _row[28] = _meta.getDocOrder();
          _row[29] = _meta.getDocOrderPri();
          _row[30] = _meta.getDocPubTime();
          _row[31] = _meta.getDocStatus();
          _row[32] = _meta.getDocType();
          _row[33] = _meta.getDocWordsCount();
          _row[34] = _meta.getEnableMark();
          _row[35] = _meta.getEnablePush();
          _row[36] = _meta.getEnableVoice();
          _row[37] = _meta.getFocusPic();
          _row[38] = _meta.getFocusTitle();
          _row[39] = _meta.getKeyWords();
          _row[40] = _meta.getLinkDoc();
          _row[41] = _meta.getListStyle();
          _row[42] = _meta.getListTitle();
          _row[43] = _meta.getMetadataId();
          _row[44] = _meta.getOperTime();
          // relatedDoc, thumbnails and classify are lists stored as converter text, and their slot
          // numbers must match their positions in __columns.
          _row[45] = __relatedDocConvert.objectToString(_meta.getRelatedDoc());
          _row[46] = _meta.getShareDesc();
          _row[47] = _meta.getShareUrl();
          _row[48] = _meta.getSiteId();
          _row[49] = _meta.getSource();
          _row[50] = __stringConvert.objectToString(_meta.getThumbnails());
          _row[51] = _meta.getSpecialTag();
          _row[52] = _meta.getLiveLabel();
          _row[53] = _meta.getStartTime();
          _row[54] = _meta.getEndTime();
          _row[55] = __labelConvert.objectToString(_meta.getClassify());
          // Each nested doc fills only its own slots, so a video article with no doc leaves slots
          // 56 and 57 NULL.
          final InfoBean.MetaInfo.Doc _doc = _meta.getDoc();
          if (_doc != null) {
            _row[56] = __stringConvert.objectToString(_doc.getContentPic());
            _row[57] = _doc.getDocTitle();
          }
          final InfoBean.MetaInfo.VideoDoc _video = _meta.getVideoDoc();
          if (_video != null) {
            _row[58] = _video.getContent();
            _row[59] = _video.getCoverPic();
            _row[60] = _video.getUrl();
            _row[61] = _video.getBrief();
            _row[62] = _video.getMemoir();
            _row[63] = _video.getQuotes();
          }
          final InfoBean.MetaInfo.SpecialDoc _special = _meta.getSpecialDoc();
          if (_special != null) {
            _row[64] = __groupConvert.objectToString(_special.getGroups());
            _row[65] = _special.getPic();
          }
          final InfoBean.MetaInfo.TopicDoc _topic = _meta.getTopicDoc();
          if (_topic != null) {
            _row[66] = _topic.getContent();
            _row[67] = _topic.getDocTitle();
            _row[68] = _topic.getPic();
            _row[69] = _topic.getHtmlContent();
          }
          final InfoBean.MetaInfo.LiveDoc _live = _meta.getLiveDoc();
          if (_live != null) {
            _row[70] = _live.getStatus();
            _row[71] = _live.getStartTime();
            _row[72] = _live.getEndTime();
            _row[73] = _live.getCoverPic();
            _row[74] = _live.getLivePlayUrl();
            _row[75] = _live.getLiveType();
            _row[76] = _live.getUrl();
          }
        }
        // SQLite binding positions start at 1, hence i + 1. Integer and Long both go through
        // longValue, e.g. a readCount of 7 is bound as 7L.
        for (int i = 0; i < _row.length; i++) {
          final Object _v = _row[i];
          // Booleans are stored as 1 or 0, numbers as INTEGER, everything else as TEXT.
          if (_v == null) {
            stmt.bindNull(i + 1);
          } else if (_v instanceof Boolean) {
            stmt.bindLong(i + 1, ((Boolean) _v) ? 1 : 0);
          } else if (_v instanceof Number) {
            stmt.bindLong(i + 1, ((Number) _v).longValue());
          } else {
            stmt.bindString(i + 1, _v.toString());
          }
        }
      }
    };
    // Clears the whole table; deleteAll returns the number of rows removed.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM read_history";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the key column. With a null argument, key = NULL matches no row in SQL, so
        // nothing is removed.
        final String _query = "DELETE FROM read_history WHERE key = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(ReadHistory cache) {
    // insertAndReturnId gives the new row id. The transaction commits only once
    // setTransactionSuccessful is reached, and endTransaction in finally rolls it back if the
    // insert throws.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfReadHistory.insertAndReturnId(cache);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    // The statement is acquired before the transaction and released only after it ends, so it
    // never goes back to the pool while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int delete(String docId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // The argument is compared with the key column, not the docId column.
      if (docId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, docId);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<ReadHistory> queryAll() {
    // Most recent reads come first, ordered by readTime.
    final String _sql = "SELECT * FROM read_history ORDER BY readTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __query(_statement);
  }

  @Override
  public List<ReadHistory> queryByPage(int page, int count) {
    // SQLite reads LIMIT a, b as offset a and count b, so page serves as a row offset: page 20
    // with count 10 returns the 21st to 30th most recent rows.
    final String _sql = "SELECT * FROM read_history ORDER BY readTime DESC LIMIT ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, page);
    _statement.bindLong(2, count);
    return __query(_statement);
  }

  @Override
  public long count() {
    // COUNT(key) skips NULL keys, and a cursor with no row yields 0.
    final String _sql = "SELECT COUNT(key) FROM read_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<ReadHistory> __query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // getCount sizes the list up front. The cursor and the pooled query are released in finally
      // even if a conversion throws.
      final List<ReadHistory> _result = new ArrayList<ReadHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private ReadHistory __entityCursorConverter(Cursor c) {
    // Columns are looked up by name, so reading does not depend on the order in __columns.
    final InfoBean _info = new InfoBean();
    _info.setCrDate(__string(c, "crDate"));
    _info.setModDate(__string(c, "modDate"));
    _info.setDocId(__string(c, "docId"));
    _info.setContentUrl(__string(c, "contentUrl"));
    _info.setPlainContentUrl(__string(c, "plainContentUrl"));
    _info.setContent(__string(c, "content"));
    _info.setCommentset(__int(c, "commentset"));
    _info.setReadCount(__int(c, "readCount"));
    _info.setPriseCount(__int(c, "priseCount"));
    _info.setCommentCount(__int(c, "commentCount"));
    _info.setFavoriteCount(__int(c, "favoriteCount"));
    _info.setShareCount(__int(c, "shareCount"));
    _info.setSubscribeCount(__int(c, "subscribeCount"));
    _info.setSignupCount(__int(c, "signupCount"));
    // Booleans come back from their stored 1 or 0 through a != 0 test.
    _info.setCommentEnabled(__int(c, "commentEnabled") != 0);
    _info.setApprovalEnabled(__int(c, "approvalEnabled") != 0);
    _info.setActionType(__string(c, "actionType"));
    _info.setTotal(__int(c, "total"));
    _info.setId(__string(c, "id"));
    _info.setTitle(__string(c, "title"));
    _info.setTimestamp(__string(c, "timestamp"));
    // metaInfo_docId is an Int column bound whenever a metaInfo was stored, so NULL there means
    // the row had no metaInfo. The nested docs are likewise null when all their columns are NULL.
    if (!__isNull(c, "metaInfo_docId")) {
      final InfoBean.MetaInfo _meta = new InfoBean.MetaInfo();
      _meta.setByliner(__string(c, "byliner"));
      _meta.setChnlId(__int(c, "chnlId"));
      _meta.setChnlName(__string(c, "chnlName"));
      _meta.setDigest(__string(c, "digest"));
      _meta.setDocId(__int(c, "metaInfo_docId"));
      _meta.setDocOrder(__int(c, "docOrder"));
      _meta.setDocOrderPri(__int(c, "docOrderPri"));
      _meta.setDocPubTime(__string(c, "docPubTime"));
      _meta.setDocStatus(__int(c, "docStatus"));
      _meta.setDocType(__int(c, "docType"));
      _meta.setDocWordsCount(__int(c, "docWordsCount"));
      _meta.setEnableMark(__int(c, "enableMark") != 0);
      _meta.setEnablePush(__int(c, "enablePush") != 0);
      _meta.setEnableVoice(__int(c, "enableVoice") != 0);
      _meta.setFocusPic(__string(c, "focusPic"));
      _meta.setFocusTitle(__string(c, "focusTitle"));
      _meta.setKeyWords(__string(c, "keyWords"));
      _meta.setLinkDoc(__string(c, "linkDoc"));
      _meta.setListStyle(__int(c, "listStyle"));
      _meta.setListTitle(__string(c, "listTitle"));
      _meta.setMetadataId(__int(c, "metadataId"));
      _meta.setOperTime(__string(c, "operTime"));
      _meta.setRelatedDoc(__relatedDocConvert.stringToObject(__string(c, "relatedDoc")));
      _meta.setShareDesc(__string(c, "shareDesc"));
      _meta.setShareUrl(__string(c, "shareUrl"));
      _meta.setSiteId(__int(c, "siteId"));
      _meta.setSource(__string(c, "source"));
      _meta.setThumbnails(__stringConvert.stringToObject(__string(c, "thumbnails")));
      _meta.setSpecialTag(__int(c, "specialTag"));
      _meta.setLiveLabel(__int(c, "liveLabel"));
      _meta.setStartTime(__string(c, "startTime"));
      _meta.setEndTime(__string(c, "endTime"));
      _meta.setClassify(__labelConvert.stringToObject(__string(c, "classify")));
      // Doc, VideoDoc, SpecialDoc and TopicDoc are rebuilt when at least one of their columns is
      // non-NULL, so a row with only docTitle set still yields a Doc.
      if (!__allNull(c, "contentPic", "docTitle")) {
        final InfoBean.MetaInfo.Doc _doc = new InfoBean.MetaInfo.Doc();
        _doc.setContentPic(__stringConvert.stringToObject(__string(c, "contentPic")));
        _doc.setDocTitle(__string(c, "docTitle"));
        _meta.setDoc(_doc);
      }
      if (!__allNull(c, "videoDoc_content", "coverPic", "url", "brief", "memoir", "quotes")) {
        final InfoBean.MetaInfo.VideoDoc _video = new InfoBean.MetaInfo.VideoDoc();
        _video.setContent(__string(c, "videoDoc_content"));
        _video.setCoverPic(__string(c, "coverPic"));
        _video.setUrl(__string(c, "url"));
        _video.setBrief(__string(c, "brief"));
        _video.setMemoir(__string(c, "memoir"));
        _video.setQuotes(__string(c, "quotes"));
        _meta.setVideoDoc(_video);
      }
      if (!__allNull(c, "groups", "pic")) {
        final InfoBean.MetaInfo.SpecialDoc _special = new InfoBean.MetaInfo.SpecialDoc();
        _special.setGroups(__groupConvert.stringToObject(__string(c, "groups")));
        _special.setPic(__string(c, "pic"));
        _meta.setSpecialDoc(_special);
      }
      if (!__allNull(c, "topicDoc_content", "topicDoc_docTitle", "topicDoc_pic", "topicDoc_htmlContent")) {
        final InfoBean.MetaInfo.TopicDoc _topic = new InfoBean.MetaInfo.TopicDoc();
        _topic.setContent(__string(c, "topicDoc_content"));
        _topic.setDocTitle(__string(c, "topicDoc_docTitle"));
        _topic.setPic(__string(c, "topicDoc_pic"));
        _topic.setHtmlContent(__string(c, "topicDoc_htmlContent"));
        _meta.setTopicDoc(_topic);
      }
      // A LiveDoc is rebuilt only when status is non-NULL; its other columns alone are not enough.
      if (!__isNull(c, "status")) {
        final InfoBean.MetaInfo.LiveDoc _live = new InfoBean.MetaInfo.LiveDoc();
        _live.setStatus(__int(c, "status"));
        _live.setStartTime(__string(c, "liveDoc_startTime"));
        _live.setEndTime(__string(c, "liveDoc_endTime"));
        _live.setCoverPic(__string(c, "liveDoc_coverPic"));
        _live.setLivePlayUrl(__string(c, "livePlayUrl"));
        _live.setLiveType(__string(c, "liveType"));
        _live.setUrl(__string(c, "liveDoc_url"));
        _meta.setLiveDoc(_live);
      }
      _info.setMetaInfo(_meta);
    }
    // key goes through the null-aware text reader, while readTime is read directly as a long.
    return new ReadHistory(__string(c, "key"), _info, c.getLong(c.getColumnIndexOrThrow("readTime")));
  }

  private static boolean __isNull(Cursor c, String column) {
    return c.isNull(c.getColumnIndexOrThrow(column));
  }

  /**
   * Returns false at the first non-NULL column; with no columns given the loop never runs and the
   * result is true.
   */
  private static boolean __allNull(Cursor c, String... columns) {
    for (String column : columns) {
      if (!__isNull(c, column)) {
        return false;
      }
    }
    return true;
  }

  private static String __string(Cursor c, String column) {
    final int _index = c.getColumnIndexOrThrow(column);
    // SQL NULL comes back as null, so absent text fields stay null on the rebuilt objects.
    return c.isNull(_index) ? null : c.getString(_index);
  }

  /**
   * There is no NULL check here: a NULL column yields whatever the cursor's getInt returns for it.
   */
  private static int __int(Cursor c, String column) {
    return c.getInt(c.getColumnIndexOrThrow(column));
  }
}
