/*
 * Stores and reads one paging-key row per channel in the MessageRemoteKey table through Room. Both
 * calls are suspend-style: each takes a Continuation, returns Object, and hands a Callable to
 * CoroutinesRoom.execute, which runs it on a Room dispatcher and resumes $completion with the
 * result. A save runs the insertion adapter inside an explicit transaction. A fetch binds the
 * channel id into a pooled query and maps at most one row back into a RemoteKey.
 */
package app.chat.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import entity.RemoteKey;

public final class RemoteKeyDaoImpl implements MessageRepository {
  /**
   * Every statement, query and transaction in this class goes through this database.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for each insert, so the compiled INSERT is not
   * rebuilt per call.
   */
  private final EntityInsertionAdapter<RemoteKey> __insertionAdapterOfRemoteKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRemoteKeys;

  public RemoteKeyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemoteKey = new EntityInsertionAdapter<RemoteKey>(__db) {
      @Override
      public String createQuery() {
        // If the row conflicts with a primary or unique key, the existing row is replaced instead
        // of the insert failing.
        return "INSERT OR REPLACE INTO `MessageRemoteKey` (`channelId`,`nextPageKey`,`prevPageKey`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteKey value) {
        // Placeholders are 1-based and follow the column list: 1 is channelId, 2 nextPageKey, 3
        // prevPageKey. A null field must bind NULL, because passing a null Long to bindLong would
        // throw on unboxing.
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
        if (value.getNextPageKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getNextPageKey());
        }
        if (value.getPrevPageKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPrevPageKey());
        }
      }
    };
    this.__preparedStmtOfDeleteAllRemoteKeys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MessageRemoteKey WHERE channelId = ?";
        return _query;
      }
    };
  }

  /**
   * Empty because every column maps straight to String or Long, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object saveMessage(final RemoteKey remoteKey, final Continuation<? super Unit> $completion) {
    // The true flag marks the callable as transactional for Room's dispatcher choice.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only after the insert returns, and endTransaction in
        // finally commits only in that case. If insert throws, the transaction rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRemoteKey.insert(remoteKey);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object fetchMessage(final String channelId,
      final Continuation<? super RemoteKey> $completion) {
    final String _sql = "SELECT * FROM MessageRemoteKey WHERE channelId = ?";
    // The 1 is the number of ? arguments. The query comes from a pool and must be released after
    // use, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null id the WHERE clause compares to NULL, which SQL never treats as true, so no row
    // matches and the result is null.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a single read needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RemoteKey>() {
      @Override
      public RemoteKey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Indices are found by name because SELECT * leaves the column order to the table
          // definition. A missing column throws here rather than returning a wrong value.
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfNextPageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPageKey");
          final int _cursorIndexOfPrevPageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "prevPageKey");
          final RemoteKey _result;
          // Only the first row is read. With no rows the result is null, so callers see null when
          // the channel has no stored key.
          if (_cursor.moveToFirst()) {
            final String _tmpChannelId;
            // Each column is null-checked first because Cursor getters on NULL are
            // implementation-defined, and a missing page key must stay null rather than become 0.
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final Long _tmpNextPageKey;
            if (_cursor.isNull(_cursorIndexOfNextPageKey)) {
              _tmpNextPageKey = null;
            } else {
              _tmpNextPageKey = _cursor.getLong(_cursorIndexOfNextPageKey);
            }
            final Long _tmpPrevPageKey;
            if (_cursor.isNull(_cursorIndexOfPrevPageKey)) {
              _tmpPrevPageKey = null;
            } else {
              _tmpPrevPageKey = _cursor.getLong(_cursorIndexOfPrevPageKey);
            }
            _result = new RemoteKey(_tmpChannelId,_tmpNextPageKey,_tmpPrevPageKey);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor and returns the pooled query whether mapping succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
