/*
 * Stores and reads ad records in the AdView SQLite table through Room, flattening each AdParams
 * into 24 columns. Nested objects become strings through the static Converters methods before
 * binding, and are rebuilt from those strings when a row is read. The AdContent fields are spread
 * over nine columns of the same row rather than stored as one string. The constructor builds the
 * insert, delete and update adapters and three shared statements once. The write methods then
 * reuse these inside a transaction that commits only if the statement finishes, and reads come
 * back either as LiveData that re-runs on each AdView change or as a one-shot RxJava Single.
 */
package com.melnotix.model.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.EmptyResultSetException;

import com.melnotix.model.adview.AdContent;
import com.melnotix.model.adview.AdParams;
import com.melnotix.model.adview.AdSellerInfo;
import com.melnotix.model.room.converter.Converters;

import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * All instance methods work on the one database passed to the constructor. The adapters and shared
 * statements built there wrap compiled SQL for that database and are reused across calls instead
 * of being rebuilt each time.
 */
public final class AdViewDao_Impl implements AdViewDao {
  /**
   * The database used for transactions, queries and change tracking; the LiveData reads register
   * with its invalidation tracker, so any write through it to AdView makes them re-query.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole AdParams with INSERT OR REPLACE, so a row that clashes with an existing unique
   * key replaces the old row instead of failing.
   */
  private final EntityInsertionAdapter<AdParams> __insertionAdapterOfAdParams;

  /**
   * Deletes by listId alone; every other field of the object passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<AdParams> __deletionAdapterOfAdParams;

  /**
   * Rewrites all 24 columns of the row whose listId equals the object's own listId.
   */
  private final EntityDeletionOrUpdateAdapter<AdParams> __updateAdapterOfAdParams;

  /**
   * Rewrites just the adSellerInfo column for one listId and leaves the other 23 columns as they
   * are.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSellerInfo;

  /**
   * Shared statement with no arguments, acquired and released by deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement keyed on the adId column, acquired and released by deleteByAdId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAdId;

  public AdViewDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdParams = new EntityInsertionAdapter<AdParams>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers that bind uses: 1 is listId, 2 is
        // statusCode, 3 to 15 are the converted or plain AdParams fields, and 16 to 24 are the
        // AdContent columns. Adding a column means changing this list, the number of placeholders
        // and every bind index after it together.
        return "INSERT OR REPLACE INTO `AdView` (`listId`,`statusCode`,`adSellerInfo`,`adBodyCar`,`adBodyJob`,`adBodyApartment`,`adBodyCommon`,`valuePropositionBox`,`descriptionParams`,`adImage`,`wholeJSONString`,`escrow`,`contacts`,`contactButtons`,`touchPointBanner`,`adId`,`easyAdUrl`,`url`,`adType`,`subject`,`price`,`oldPrice`,`priceTitle`,`showMarkdown`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdParams value) {
        // Each nullable value is checked first because a string bind cannot take null; a null
        // field becomes SQL NULL in its column.
        if (value.getListId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getListId());
        }
        // Bound with no null check, so this column always gets a number.
        stmt.bindLong(2, value.getStatusCode());
        final String _tmp;
        // Converters turns the seller object into one string. Whenever the converter returns null,
        // the column stores NULL, and on reading, that NULL is handed back to
        // fromAdSellerInfoString.
        _tmp = Converters.fromAdSellerInfoClass(value.getAdSellerInfo());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromAdBodyCarClass(value.getAdBodyCar());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromAdBodyJobClass(value.getAdBodyJob());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromAdBodyApartmentClass(value.getAdBodyApartment());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = Converters.fromAdBodyCommonClass(value.getAdBodyCommon());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromAdValuePropositionBoxClass(value.getValuePropositionBox());
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.fromDescParamsClass(value.getDescriptionParams());
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_6);
        }
        final String _tmp_7;
        // The whole image list is stored as one string column, so it is read and written only as a
        // unit.
        _tmp_7 = Converters.fromAdImageArrayList(value.getAdImage());
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_7);
        }
        // The raw JSON text is stored as it is, with no converter in between.
        if (value.getWholeJSONString() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWholeJSONString());
        }
        final String _tmp_8;
        _tmp_8 = Converters.fromLanvoMexAdInfoClass(value.getEscrow());
        if (_tmp_8 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_8);
        }
        final String _tmp_9;
        // contacts and contactButtons go through the same converter, so both lists share one
        // string format and are parsed back by the same method.
        _tmp_9 = Converters.fromAdViewContactDataArrayList(value.getContacts());
        if (_tmp_9 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = Converters.fromAdViewContactDataArrayList(value.getContactButtons());
        if (_tmp_10 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = Converters.fromTouchBannerClass(value.getTouchPointBanner());
        if (_tmp_11 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_11);
        }
        // AdContent is embedded: its fields go into columns 16 to 24 of this same row, not into a
        // table of their own.
        final AdContent _tmpAdContent = value.getAdContent();
        if (_tmpAdContent != null) {
          if (_tmpAdContent.getAdId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpAdContent.getAdId());
          }
          if (_tmpAdContent.getEasyAdUrl() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpAdContent.getEasyAdUrl());
          }
          if (_tmpAdContent.getUrl() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpAdContent.getUrl());
          }
          if (_tmpAdContent.getAdType() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpAdContent.getAdType());
          }
          if (_tmpAdContent.getSubject() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpAdContent.getSubject());
          }
          if (_tmpAdContent.getPrice() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpAdContent.getPrice());
          }
          if (_tmpAdContent.getOldPrice() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpAdContent.getOldPrice());
          }
          if (_tmpAdContent.getPriceTitle() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpAdContent.getPriceTitle());
          }
          // showMarkdown is bound as a number whenever an AdContent exists. A stored AdContent
          // therefore never has all nine of its columns NULL, and the readers rely on this to tell
          // an absent AdContent from one whose strings are all null.
          stmt.bindLong(24, _tmpAdContent.getShowMarkdown());
        } else {
          // With no AdContent, all nine of its columns are NULL, which is exactly the case the
          // readers map back to a null AdContent.
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
      }
    };
    this.__deletionAdapterOfAdParams = new EntityDeletionOrUpdateAdapter<AdParams>(__db) {
      @Override
      public String createQuery() {
        // A null listId binds NULL, and listId = NULL is never true in SQL, so such an object
        // deletes no row and handle reports 0.
        return "DELETE FROM `AdView` WHERE `listId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdParams value) {
        if (value.getListId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getListId());
        }
      }
    };
    this.__updateAdapterOfAdParams = new EntityDeletionOrUpdateAdapter<AdParams>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR REPLACE, if the new values collide with another row's unique constraint,
        // SQLite deletes that other row instead of failing the update.
        return "UPDATE OR REPLACE `AdView` SET `listId` = ?,`statusCode` = ?,`adSellerInfo` = ?,`adBodyCar` = ?,`adBodyJob` = ?,`adBodyApartment` = ?,`adBodyCommon` = ?,`valuePropositionBox` = ?,`descriptionParams` = ?,`adImage` = ?,`wholeJSONString` = ?,`escrow` = ?,`contacts` = ?,`contactButtons` = ?,`touchPointBanner` = ?,`adId` = ?,`easyAdUrl` = ?,`url` = ?,`adType` = ?,`subject` = ?,`price` = ?,`oldPrice` = ?,`priceTitle` = ?,`showMarkdown` = ? WHERE `listId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdParams value) {
        // Placeholders 1 to 24 follow the same order and null rules as the insert adapter; only
        // placeholder 25, the WHERE key, is extra.
        if (value.getListId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getListId());
        }
        stmt.bindLong(2, value.getStatusCode());
        final String _tmp;
        _tmp = Converters.fromAdSellerInfoClass(value.getAdSellerInfo());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromAdBodyCarClass(value.getAdBodyCar());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromAdBodyJobClass(value.getAdBodyJob());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromAdBodyApartmentClass(value.getAdBodyApartment());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = Converters.fromAdBodyCommonClass(value.getAdBodyCommon());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromAdValuePropositionBoxClass(value.getValuePropositionBox());
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.fromDescParamsClass(value.getDescriptionParams());
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = Converters.fromAdImageArrayList(value.getAdImage());
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_7);
        }
        if (value.getWholeJSONString() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWholeJSONString());
        }
        final String _tmp_8;
        _tmp_8 = Converters.fromLanvoMexAdInfoClass(value.getEscrow());
        if (_tmp_8 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = Converters.fromAdViewContactDataArrayList(value.getContacts());
        if (_tmp_9 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = Converters.fromAdViewContactDataArrayList(value.getContactButtons());
        if (_tmp_10 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = Converters.fromTouchBannerClass(value.getTouchPointBanner());
        if (_tmp_11 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_11);
        }
        final AdContent _tmpAdContent = value.getAdContent();
        if (_tmpAdContent != null) {
          if (_tmpAdContent.getAdId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpAdContent.getAdId());
          }
          if (_tmpAdContent.getEasyAdUrl() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpAdContent.getEasyAdUrl());
          }
          if (_tmpAdContent.getUrl() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpAdContent.getUrl());
          }
          if (_tmpAdContent.getAdType() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpAdContent.getAdType());
          }
          if (_tmpAdContent.getSubject() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpAdContent.getSubject());
          }
          if (_tmpAdContent.getPrice() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpAdContent.getPrice());
          }
          if (_tmpAdContent.getOldPrice() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpAdContent.getOldPrice());
          }
          if (_tmpAdContent.getPriceTitle() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpAdContent.getPriceTitle());
          }
          stmt.bindLong(24, _tmpAdContent.getShowMarkdown());
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        // The WHERE key is the object's own listId, the same value written to column 1, so an
        // update never changes a row's listId. Example: an object with listId "42" touches only
        // the row keyed "42", and if no such row exists, nothing changes and no row is added.
        if (value.getListId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getListId());
        }
      }
    };
    this.__preparedStmtOfUpdateSellerInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // adSellerInfo is placeholder 1 and listId is placeholder 2; updateSellerInfo binds them
        // in that order.
        final String _query = "UPDATE AdView SET adSellerInfo = ? WHERE listId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row goes; active LiveData readers then re-query and emit null.
        final String _query = "DELETE FROM AdView";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAdId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the adId column that holds AdContent's adId, not on listId, so every row
        // sharing that adId is removed and rows with a NULL adId are never matched.
        final String _query = "DELETE FROM AdView WHERE adId = ?";
        return _query;
      }
    };
  }

  /**
   * Room asks for converter instances it must supply from outside; the list is empty because
   * Converters is only called through static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final List<? extends AdParams> adParamsList) {
    // Room checks that no suspending transaction is in progress before this blocking write runs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. If any single insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back all of the rows.
      __insertionAdapterOfAdParams.insert(adParamsList);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path: it commits when the transaction was marked successful and rolls back
      // otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final AdParams adParams) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed: 1 if a row with that listId existed, 0 if none
      // did or the listId was null.
      _total +=__deletionAdapterOfAdParams.handle(adParams);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final AdParams adParams) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives the SQLite rowid of the written row, or -1 if the insert failed without throwing.
      long _result = __insertionAdapterOfAdParams.insertAndReturnId(adParams);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AdParams adParams) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of matched rows is dropped, so a caller cannot tell whether any row had this
      // listId.
      __updateAdapterOfAdParams.handle(adParams);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends AdParams> adParamsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per element inside one transaction; an element whose listId matches
      // nothing changes nothing, while a throw rolls back the whole batch.
      __updateAdapterOfAdParams.handleMultiple(adParamsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after it ends. This lets the next call reuse the compiled statement; if it were left
    // unreleased, later calls would have to compile a fresh statement each time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Removes the row of the ad with this adId (the AdContent column), as deleteAll does for every row.
   */
  @Override
  public void deleteByAdId(final String adId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAdId.acquire();
    // There is no null branch here, unlike the listId binds elsewhere, so adId must be non-null
    // because a string bind rejects null.
    _stmt.bindString(1, adId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByAdId.release(_stmt);
    }
  }

  @Override
  public LiveData<AdParams> getAdParams(final String listId) {
    // Only the first matching row is read, through moveToFirst below.
    final String _sql = "SELECT * from AdView WHERE listId=?";
    // One argument slot, bound once here and reused by every re-run of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (listId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, listId);
    }
    // While the LiveData is observed, Room runs the callable on start and again whenever the
    // AdView table is invalidated, then posts each result. The false argument means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AdView"}, false, new Callable<AdParams>() {
      @Override
      public AdParams call() throws Exception {
        // The cursor is closed in the finally block whether the mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name instead of assumed, so SELECT * may return its
          // columns in any order; a column that is missing makes this throw.
          final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
          final int _cursorIndexOfAdSellerInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "adSellerInfo");
          final int _cursorIndexOfAdBodyCar = CursorUtil.getColumnIndexOrThrow(_cursor, "adBodyCar");
          final int _cursorIndexOfAdBodyJob = CursorUtil.getColumnIndexOrThrow(_cursor, "adBodyJob");
          final int _cursorIndexOfAdBodyApartment = CursorUtil.getColumnIndexOrThrow(_cursor, "adBodyApartment");
          final int _cursorIndexOfAdBodyCommon = CursorUtil.getColumnIndexOrThrow(_cursor, "adBodyCommon");
          final int _cursorIndexOfValuePropositionBox = CursorUtil.getColumnIndexOrThrow(_cursor, "valuePropositionBox");
          final int _cursorIndexOfDescriptionParams = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionParams");
          final int _cursorIndexOfAdImage = CursorUtil.getColumnIndexOrThrow(_cursor, "adImage");
          final int _cursorIndexOfWholeJSONString = CursorUtil.getColumnIndexOrThrow(_cursor, "wholeJSONString");
          final int _cursorIndexOfEscrow = CursorUtil.getColumnIndexOrThrow(_cursor, "escrow");
          final int _cursorIndexOfContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "contacts");
          final int _cursorIndexOfContactButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "contactButtons");
          final int _cursorIndexOfTouchPointBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "touchPointBanner");
          final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
          final int _cursorIndexOfEasyAdUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "easyAdUrl");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfOldPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oldPrice");
          final int _cursorIndexOfPriceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTitle");
          final int _cursorIndexOfShowMarkdown = CursorUtil.getColumnIndexOrThrow(_cursor, "showMarkdown");
          final AdParams _result;
          // No matching row, including every case with a null listId, yields null, and the
          // LiveData emits that null as its value.
          if(_cursor.moveToFirst()) {
            final AdContent _tmpAdContent;
            // All nine AdContent columns being NULL means no AdContent was stored, so the field
            // stays null. Any single non-null column builds an AdContent. Example: an AdContent
            // with every string null and showMarkdown 0 was written as eight NULLs and 0, so it
            // reads back as an AdContent, not as null.
            if (_cursor.isNull(_cursorIndexOfAdId) && _cursor.isNull(_cursorIndexOfEasyAdUrl) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfAdType) && _cursor.isNull(_cursorIndexOfSubject) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfOldPrice) && _cursor.isNull(_cursorIndexOfPriceTitle) && _cursor.isNull(_cursorIndexOfShowMarkdown)) {
              _tmpAdContent = null;
            } else {
              _tmpAdContent = new AdContent();
              final String _tmpAdId;
              if (_cursor.isNull(_cursorIndexOfAdId)) {
                _tmpAdId = null;
              } else {
                _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
              }
              _tmpAdContent.setAdId(_tmpAdId);
              final String _tmpEasyAdUrl;
              if (_cursor.isNull(_cursorIndexOfEasyAdUrl)) {
                _tmpEasyAdUrl = null;
              } else {
                _tmpEasyAdUrl = _cursor.getString(_cursorIndexOfEasyAdUrl);
              }
              _tmpAdContent.setEasyAdUrl(_tmpEasyAdUrl);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              _tmpAdContent.setUrl(_tmpUrl);
              final String _tmpAdType;
              if (_cursor.isNull(_cursorIndexOfAdType)) {
                _tmpAdType = null;
              } else {
                _tmpAdType = _cursor.getString(_cursorIndexOfAdType);
              }
              _tmpAdContent.setAdType(_tmpAdType);
              final String _tmpSubject;
              if (_cursor.isNull(_cursorIndexOfSubject)) {
                _tmpSubject = null;
              } else {
                _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
              }
              _tmpAdContent.setSubject(_tmpSubject);
              final String _tmpPrice;
              if (_cursor.isNull(_cursorIndexOfPrice)) {
                _tmpPrice = null;
              } else {
                _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
              }
              _tmpAdContent.setPrice(_tmpPrice);
              final String _tmpOldPrice;
              if (_cursor.isNull(_cursorIndexOfOldPrice)) {
                _tmpOldPrice = null;
              } else {
                _tmpOldPrice = _cursor.getString(_cursorIndexOfOldPrice);
              }
              _tmpAdContent.setOldPrice(_tmpOldPrice);
              final String _tmpPriceTitle;
              if (_cursor.isNull(_cursorIndexOfPriceTitle)) {
                _tmpPriceTitle = null;
              } else {
                _tmpPriceTitle = _cursor.getString(_cursorIndexOfPriceTitle);
              }
              _tmpAdContent.setPriceTitle(_tmpPriceTitle);
              // showMarkdown is read with getInt and no null check, unlike the string columns
              // above.
              _tmpAdContent.setShowMarkdown(_cursor.getInt(_cursorIndexOfShowMarkdown));
            }
            // The AdParams is filled only after AdContent is built, and the AdContent is attached
            // last.
            _result = new AdParams();
            final String _tmpListId;
            if (_cursor.isNull(_cursorIndexOfListId)) {
              _tmpListId = null;
            } else {
              _tmpListId = _cursor.getString(_cursorIndexOfListId);
            }
            _result.setListId(_tmpListId);
            _result.setStatusCode(_cursor.getInt(_cursorIndexOfStatusCode));
            final AdSellerInfo _tmpAdSellerInfo;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAdSellerInfo)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAdSellerInfo);
            }
            // A NULL column is still passed to the converter, so whatever the converter returns
            // for null becomes the field.
            _tmpAdSellerInfo = Converters.fromAdSellerInfoString(_tmp);
            _result.setAdSellerInfo(_tmpAdSellerInfo);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdBodyCar)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAdBodyCar);
            }
            _result.setAdBodyCar(Converters.fromAdBodyCarString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAdBodyJob)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAdBodyJob);
            }
            _result.setAdBodyJob(Converters.fromAdBodyJobString(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAdBodyApartment)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAdBodyApartment);
            }
            _result.setAdBodyApartment(Converters.fromAdBodyApartmentString(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAdBodyCommon)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAdBodyCommon);
            }
            _result.setAdBodyCommon(Converters.fromAdBodyCommonString(_tmp_4));
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfValuePropositionBox)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfValuePropositionBox);
            }
            _result.setValuePropositionBox(Converters.fromAdValuePropositionBoxString(_tmp_5));
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDescriptionParams)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDescriptionParams);
            }
            _result.setDescriptionParams(Converters.fromDescParamsDataString(_tmp_6));
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfAdImage)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfAdImage);
            }
            _result.setAdImage(Converters.fromAdImageString(_tmp_7));
            final String _tmpWholeJSONString;
            if (_cursor.isNull(_cursorIndexOfWholeJSONString)) {
              _tmpWholeJSONString = null;
            } else {
              _tmpWholeJSONString = _cursor.getString(_cursorIndexOfWholeJSONString);
            }
            // Read back as plain text, matching the insert side, which stores it without a
            // converter.
            _result.setWholeJSONString(_tmpWholeJSONString);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfEscrow)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfEscrow);
            }
            _result.setEscrow(Converters.fromLanvoMexAdInfoString(_tmp_8));
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfContacts)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfContacts);
            }
            // contacts and contactButtons share this parser, matching the shared converter on the
            // write side.
            _result.setContacts(Converters.fromAdViewContactDataString(_tmp_9));
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfContactButtons)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfContactButtons);
            }
            _result.setContactButtons(Converters.fromAdViewContactDataString(_tmp_10));
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfTouchPointBanner)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfTouchPointBanner);
            }
            _result.setTouchPointBanner(Converters.fromTouchBannerString(_tmp_11));
            _result.setAdContent(_tmpAdContent);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is kept for the life of the LiveData, because each re-run needs it. It
      // goes back to Room's pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<AdSellerInfo> getAdSellerInfo(final String listId) {
    // Selects one column, so position 0 is used below instead of a lookup by name.
    final String _sql = "SELECT adSellerInfo from AdView WHERE listId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (listId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, listId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"AdView"}, false, new Callable<AdSellerInfo>() {
      @Override
      public AdSellerInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final AdSellerInfo _result;
          // No matching row yields null. A matched row whose adSellerInfo is NULL still goes
          // through the converter, so the two cases differ only by what the converter returns for
          // null.
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = Converters.fromAdSellerInfoString(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<AdParams> getAdView(final String listId) {
    // Same query and row mapping as getAdParams, but run once per subscription instead of
    // observed.
    final String _sql = "SELECT * FROM AdView WHERE listId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (listId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, listId);
    }
    // RxRoom.createSingle defers the query until subscription and turns a thrown exception into
    // the Single's error.
    return RxRoom.createSingle(new Callable<AdParams>() {
      @Override
      public AdParams call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
          final int _cursorIndexOfAdSellerInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "adSellerInfo");
          final int _cursorIndexOfAdBodyCar = CursorUtil.getColumnIndexOrThrow(_cursor, "adBodyCar");
          final int _cursorIndexOfAdBodyJob = CursorUtil.getColumnIndexOrThrow(_cursor, "adBodyJob");
          final int _cursorIndexOfAdBodyApartment = CursorUtil.getColumnIndexOrThrow(_cursor, "adBodyApartment");
          final int _cursorIndexOfAdBodyCommon = CursorUtil.getColumnIndexOrThrow(_cursor, "adBodyCommon");
          final int _cursorIndexOfValuePropositionBox = CursorUtil.getColumnIndexOrThrow(_cursor, "valuePropositionBox");
          final int _cursorIndexOfDescriptionParams = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionParams");
          final int _cursorIndexOfAdImage = CursorUtil.getColumnIndexOrThrow(_cursor, "adImage");
          final int _cursorIndexOfWholeJSONString = CursorUtil.getColumnIndexOrThrow(_cursor, "wholeJSONString");
          final int _cursorIndexOfEscrow = CursorUtil.getColumnIndexOrThrow(_cursor, "escrow");
          final int _cursorIndexOfContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "contacts");
          final int _cursorIndexOfContactButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "contactButtons");
          final int _cursorIndexOfTouchPointBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "touchPointBanner");
          final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
          final int _cursorIndexOfEasyAdUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "easyAdUrl");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfOldPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oldPrice");
          final int _cursorIndexOfPriceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTitle");
          final int _cursorIndexOfShowMarkdown = CursorUtil.getColumnIndexOrThrow(_cursor, "showMarkdown");
          final AdParams _result;
          if(_cursor.moveToFirst()) {
            final AdContent _tmpAdContent;
            if (_cursor.isNull(_cursorIndexOfAdId) && _cursor.isNull(_cursorIndexOfEasyAdUrl) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfAdType) && _cursor.isNull(_cursorIndexOfSubject) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfOldPrice) && _cursor.isNull(_cursorIndexOfPriceTitle) && _cursor.isNull(_cursorIndexOfShowMarkdown)) {
              _tmpAdContent = null;
            } else {
              _tmpAdContent = new AdContent();
              final String _tmpAdId;
              if (_cursor.isNull(_cursorIndexOfAdId)) {
                _tmpAdId = null;
              } else {
                _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
              }
              _tmpAdContent.setAdId(_tmpAdId);
              final String _tmpEasyAdUrl;
              if (_cursor.isNull(_cursorIndexOfEasyAdUrl)) {
                _tmpEasyAdUrl = null;
              } else {
                _tmpEasyAdUrl = _cursor.getString(_cursorIndexOfEasyAdUrl);
              }
              _tmpAdContent.setEasyAdUrl(_tmpEasyAdUrl);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              _tmpAdContent.setUrl(_tmpUrl);
              final String _tmpAdType;
              if (_cursor.isNull(_cursorIndexOfAdType)) {
                _tmpAdType = null;
              } else {
                _tmpAdType = _cursor.getString(_cursorIndexOfAdType);
              }
              _tmpAdContent.setAdType(_tmpAdType);
              final String _tmpSubject;
              if (_cursor.isNull(_cursorIndexOfSubject)) {
                _tmpSubject = null;
              } else {
                _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
              }
              _tmpAdContent.setSubject(_tmpSubject);
              final String _tmpPrice;
              if (_cursor.isNull(_cursorIndexOfPrice)) {
                _tmpPrice = null;
              } else {
                _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
              }
              _tmpAdContent.setPrice(_tmpPrice);
              final String _tmpOldPrice;
              if (_cursor.isNull(_cursorIndexOfOldPrice)) {
                _tmpOldPrice = null;
              } else {
                _tmpOldPrice = _cursor.getString(_cursorIndexOfOldPrice);
              }
              _tmpAdContent.setOldPrice(_tmpOldPrice);
              final String _tmpPriceTitle;
              if (_cursor.isNull(_cursorIndexOfPriceTitle)) {
                _tmpPriceTitle = null;
              } else {
                _tmpPriceTitle = _cursor.getString(_cursorIndexOfPriceTitle);
              }
              _tmpAdContent.setPriceTitle(_tmpPriceTitle);
              _tmpAdContent.setShowMarkdown(_cursor.getInt(_cursorIndexOfShowMarkdown));
            }
            _result = new AdParams();
            final String _tmpListId;
            if (_cursor.isNull(_cursorIndexOfListId)) {
              _tmpListId = null;
            } else {
              _tmpListId = _cursor.getString(_cursorIndexOfListId);
            }
            _result.setListId(_tmpListId);
            _result.setStatusCode(_cursor.getInt(_cursorIndexOfStatusCode));
            final AdSellerInfo _tmpAdSellerInfo;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAdSellerInfo)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAdSellerInfo);
            }
            _tmpAdSellerInfo = Converters.fromAdSellerInfoString(_tmp);
            _result.setAdSellerInfo(_tmpAdSellerInfo);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdBodyCar)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAdBodyCar);
            }
            _result.setAdBodyCar(Converters.fromAdBodyCarString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAdBodyJob)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAdBodyJob);
            }
            _result.setAdBodyJob(Converters.fromAdBodyJobString(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAdBodyApartment)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAdBodyApartment);
            }
            _result.setAdBodyApartment(Converters.fromAdBodyApartmentString(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAdBodyCommon)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAdBodyCommon);
            }
            _result.setAdBodyCommon(Converters.fromAdBodyCommonString(_tmp_4));
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfValuePropositionBox)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfValuePropositionBox);
            }
            _result.setValuePropositionBox(Converters.fromAdValuePropositionBoxString(_tmp_5));
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDescriptionParams)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDescriptionParams);
            }
            _result.setDescriptionParams(Converters.fromDescParamsDataString(_tmp_6));
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfAdImage)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfAdImage);
            }
            _result.setAdImage(Converters.fromAdImageString(_tmp_7));
            final String _tmpWholeJSONString;
            if (_cursor.isNull(_cursorIndexOfWholeJSONString)) {
              _tmpWholeJSONString = null;
            } else {
              _tmpWholeJSONString = _cursor.getString(_cursorIndexOfWholeJSONString);
            }
            _result.setWholeJSONString(_tmpWholeJSONString);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfEscrow)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfEscrow);
            }
            _result.setEscrow(Converters.fromLanvoMexAdInfoString(_tmp_8));
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfContacts)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfContacts);
            }
            _result.setContacts(Converters.fromAdViewContactDataString(_tmp_9));
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfContactButtons)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfContactButtons);
            }
            _result.setContactButtons(Converters.fromAdViewContactDataString(_tmp_10));
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfTouchPointBanner)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfTouchPointBanner);
            }
            _result.setTouchPointBanner(Converters.fromTouchBannerString(_tmp_11));
            _result.setAdContent(_tmpAdContent);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing row, such as an unknown or null listId,
          // becomes an EmptyResultSetException error that subscribers must handle; the LiveData
          // version emits null in the same case.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, so each re-subscription to the same Single
        // runs the same bound query again.
        _statement.release();
      }
    });
  }

  @Override
  public Single<Long> insertAdParams(final AdParams adParams) {
    // Nothing is written until subscription, and each subscription inserts again. Unlike the
    // blocking insert, this path makes no suspending-transaction check.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The Single emits the new rowid, or -1 if the insert failed without throwing.
          long _result = __insertionAdapterOfAdParams.insertAndReturnId(adParams);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> updateSellerInfo(final AdSellerInfo adSellerInfo, final String listId) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired and bound inside the callable, so each subscription binds its
        // own values; it is released in the finally block after the commit or rollback.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSellerInfo.acquire();
        int _argIndex = 1;
        final String _tmp;
        // A null string from the converter writes NULL to adSellerInfo; the other columns stay
        // untouched.
        _tmp = Converters.fromAdSellerInfoClass(adSellerInfo);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // With a null listId, listId = NULL matches no row, so the update changes nothing and the
        // Single emits 0.
        if (listId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, listId);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of changed rows: 1 when the listId exists and 0
          // otherwise, boxed as the Single's value.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSellerInfo.release(_stmt);
        }
      }
    });
  }
}
