/*
 * Stores and reads NuAuthAccount rows through Room, mapping between twelve text columns and the
 * twelve constructor arguments of NuAuthAccount in one fixed column order. The constructor
 * prepares four statement holders on the shared RoomDatabase. Each write method runs one of them
 * inside a transaction, so a write that throws is rolled back. Each read method binds a query and
 * hands it to querySingle or readAll, which turn cursor rows into accounts. The blocking methods
 * run on the caller's thread, while getMigrateNuAuthAccount waits until its Single is subscribed
 * before it queries.
 */
package com.melnotix.model.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melnotix.model.auth.NuAuthAccount;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the NuAuthAccount table, one row per userId. Writes replace the row of
 * the same userId, so signing in again overwrites the stored tokens.
 */
public final class NuAuthDao_Impl implements NuAuthDao {
  /**
   * Database that every adapter and query in this class runs against; its begin, success and end
   * calls make each write all-or-nothing.
   */
  private final RoomDatabase __db;

  /**
   * Writes use INSERT OR REPLACE. An account that clashes with a stored key replaces that row in
   * full instead of failing, so any field left null in the new account also overwrites the stored
   * value with NULL.
   */
  private final EntityInsertionAdapter<NuAuthAccount> __insertionAdapterOfNuAuthAccount;

  /**
   * Deletes by userId only, as its statement shows; the other fields of the passed account play no
   * part.
   */
  private final EntityDeletionOrUpdateAdapter<NuAuthAccount> __deletionAdapterOfNuAuthAccount;

  /**
   * Rewrites all twelve columns of the row whose userId matches. The passed account must therefore
   * carry every value to keep, not only the changed ones.
   */
  private final EntityDeletionOrUpdateAdapter<NuAuthAccount> __updateAdapterOfNuAuthAccount;

  /**
   * Holds one compiled DELETE statement that deleteAll reuses through acquire and release instead
   * of compiling it on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Sets up the holders once per DAO instance; the SharedSQLiteStatement is compiled on its first
   * acquire, not here.
   */
  public NuAuthDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNuAuthAccount = new EntityInsertionAdapter<NuAuthAccount>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 12 follow this column list, and bind below must fill them in the same
        // order, so adding or moving a column means changing both together.
        return "INSERT OR REPLACE INTO `NuAuthAccount` (`userId`,`email`,`firstName`,`lastName`,`accessToken`,`refreshToken`,`blocketToken`,`irisToken`,`chatAccessToken`,`chatRefreshToken`,`challengeToken`,`challengeMessage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NuAuthAccount value) {
        // Each null field is bound as SQL NULL explicitly, since Android's bindString rejects a
        // null value with an exception.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAccessToken());
        }
        if (value.getRefreshToken() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRefreshToken());
        }
        if (value.getBlocketToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBlocketToken());
        }
        if (value.getIrisToken() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIrisToken());
        }
        if (value.getChatAccessToken() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getChatAccessToken());
        }
        if (value.getChatRefreshToken() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChatRefreshToken());
        }
        if (value.getChallengeToken() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getChallengeToken());
        }
        if (value.getChallengeMessage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getChallengeMessage());
        }
      }
    };
    this.__deletionAdapterOfNuAuthAccount = new EntityDeletionOrUpdateAdapter<NuAuthAccount>(__db) {
      @Override
      public String createQuery() {
        // A null userId is bound as NULL, and `= NULL` is never true in SQLite, so such an account
        // deletes nothing and delete returns 0.
        return "DELETE FROM `NuAuthAccount` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NuAuthAccount value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    this.__updateAdapterOfNuAuthAccount = new EntityDeletionOrUpdateAdapter<NuAuthAccount>(__db) {
      @Override
      public String createQuery() {
        // Parameter 13 is the key in the WHERE clause, and parameter 1 sets userId to that same
        // value, so the row keeps its key. OR ABORT makes a constraint violation throw and undo
        // this statement.
        return "UPDATE OR ABORT `NuAuthAccount` SET `userId` = ?,`email` = ?,`firstName` = ?,`lastName` = ?,`accessToken` = ?,`refreshToken` = ?,`blocketToken` = ?,`irisToken` = ?,`chatAccessToken` = ?,`chatRefreshToken` = ?,`challengeToken` = ?,`challengeMessage` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NuAuthAccount value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAccessToken());
        }
        if (value.getRefreshToken() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRefreshToken());
        }
        if (value.getBlocketToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBlocketToken());
        }
        if (value.getIrisToken() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIrisToken());
        }
        if (value.getChatAccessToken() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getChatAccessToken());
        }
        if (value.getChatRefreshToken() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChatRefreshToken());
        }
        if (value.getChallengeToken() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getChallengeToken());
        }
        if (value.getChallengeMessage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getChallengeMessage());
        }
        // Bound last for the WHERE clause. An account with a null userId matches no row, so its
        // update changes nothing and raises no error.
        if (value.getUserId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so one execution removes every stored account.
        final String _query = "DELETE FROM NuAuthAccount";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column is plain text and needs no type converter.
    return Collections.emptyList();
  }

  @Override
  public long insert(final NuAuthAccount object) {
    // Room checks that this blocking call is not made from inside a suspending transaction; every
    // blocking method in this class opens with the same check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the row just written.
      final long _result = __insertionAdapterOfNuAuthAccount.insertAndReturnId(object);
      // Marking success before endTransaction is what commits the write. If insertAndReturnId
      // throws, this line is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends NuAuthAccount> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so if any insert throws, none of the
      // accounts is kept.
      __insertionAdapterOfNuAuthAccount.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final NuAuthAccount object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed: 1 when that userId was stored, 0 otherwise.
      _total += __deletionAdapterOfNuAuthAccount.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NuAuthAccount object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is dropped, so callers cannot tell whether a row existed. An
      // account that was never inserted is not created by this call.
      __updateAdapterOfNuAuthAccount.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends NuAuthAccount> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the whole list in one transaction. A constraint failure on any element also rolls
      // back the elements updated before it.
      __updateAdapterOfNuAuthAccount.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is handed back even when the delete throws.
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

  @Override
  public NuAuthAccount getNuAuthAccount() {
    // The query has no ORDER BY, so when several accounts are stored SQLite decides which one
    // comes back. With an empty table, querySingle returns null.
    final String _sql = "SELECT * FROM NuAuthAccount LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return querySingle(_statement);
  }

  @Override
  public NuAuthAccount getNuAuthAccount(final String userId) {
    final String _sql = "SELECT * FROM NuAuthAccount WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null userId binds NULL, which `= ?` never matches, so the result is null rather than an
    // exception.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // querySingle closes the cursor and releases this statement, so the statement must not be used
    // after this call.
    return querySingle(_statement);
  }

  @Override
  public Single<List<NuAuthAccount>> getMigrateNuAuthAccount() {
    final String _sql = "SELECT * FROM NuAuthAccount";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing is queried until the Single is subscribed, and each subscription runs the query
    // again on the subscribing thread. The statement is therefore kept alive and is released only
    // when the callable is finalized.
    return Single.fromCallable(new Callable<List<NuAuthAccount>>() {
      @Override
      public List<NuAuthAccount> call() throws Exception {
        // readAll leaves the statement open, which lets a later subscription reuse it. Unlike the
        // blocking reads, this path makes no suspending-transaction check.
        return readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<NuAuthAccount> getNuAuthAccounts() {
    final String _sql = "SELECT * FROM NuAuthAccount";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The check is made here because readAll does not make it.
    __db.assertNotSuspendingTransaction();
    try {
      return readAll(_statement);
    } finally {
      // readAll closes its cursor but not the statement, so this finally releases the statement.
      _statement.release();
    }
  }

  // Returns the first row, or null when the query matches nothing.
  private NuAuthAccount querySingle(final RoomSQLiteQuery _statement) {
    // Takes ownership of the statement: the statement is released in finally, so callers pass it
    // in once and do not touch it again.
    __db.assertNotSuspendingTransaction();
    // Runs the bound query directly on the database; false means the cursor is not copied into
    // memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query. A missing column throws here
      // instead of letting a field be read from the wrong column.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfBlocketToken = CursorUtil.getColumnIndexOrThrow(_cursor, "blocketToken");
      final int _cursorIndexOfIrisToken = CursorUtil.getColumnIndexOrThrow(_cursor, "irisToken");
      final int _cursorIndexOfChatAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "chatAccessToken");
      final int _cursorIndexOfChatRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "chatRefreshToken");
      final int _cursorIndexOfChallengeToken = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeToken");
      final int _cursorIndexOfChallengeMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeMessage");
      final NuAuthAccount _result;
      // Only the first row is mapped; if a query returns more rows, the rest are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpUserId;
        // A NULL column becomes a null field instead of being read with getString.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpAccessToken;
        if (_cursor.isNull(_cursorIndexOfAccessToken)) {
          _tmpAccessToken = null;
        } else {
          _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        }
        final String _tmpRefreshToken;
        if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
          _tmpRefreshToken = null;
        } else {
          _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        }
        final String _tmpBlocketToken;
        if (_cursor.isNull(_cursorIndexOfBlocketToken)) {
          _tmpBlocketToken = null;
        } else {
          _tmpBlocketToken = _cursor.getString(_cursorIndexOfBlocketToken);
        }
        final String _tmpIrisToken;
        if (_cursor.isNull(_cursorIndexOfIrisToken)) {
          _tmpIrisToken = null;
        } else {
          _tmpIrisToken = _cursor.getString(_cursorIndexOfIrisToken);
        }
        final String _tmpChatAccessToken;
        if (_cursor.isNull(_cursorIndexOfChatAccessToken)) {
          _tmpChatAccessToken = null;
        } else {
          _tmpChatAccessToken = _cursor.getString(_cursorIndexOfChatAccessToken);
        }
        final String _tmpChatRefreshToken;
        if (_cursor.isNull(_cursorIndexOfChatRefreshToken)) {
          _tmpChatRefreshToken = null;
        } else {
          _tmpChatRefreshToken = _cursor.getString(_cursorIndexOfChatRefreshToken);
        }
        final String _tmpChallengeToken;
        if (_cursor.isNull(_cursorIndexOfChallengeToken)) {
          _tmpChallengeToken = null;
        } else {
          _tmpChallengeToken = _cursor.getString(_cursorIndexOfChallengeToken);
        }
        final String _tmpChallengeMessage;
        if (_cursor.isNull(_cursorIndexOfChallengeMessage)) {
          _tmpChallengeMessage = null;
        } else {
          _tmpChallengeMessage = _cursor.getString(_cursorIndexOfChallengeMessage);
        }
        // Arguments follow the constructor's parameter order, which is also the column order used
        // by the insert and update statements.
        _result = new NuAuthAccount(_tmpUserId, _tmpEmail, _tmpFirstName, _tmpLastName, _tmpAccessToken, _tmpRefreshToken, _tmpBlocketToken, _tmpIrisToken, _tmpChatAccessToken, _tmpChatRefreshToken, _tmpChallengeToken, _tmpChallengeMessage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and statement are closed and released even when mapping throws, so the pooled query
      // object is always returned.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps every row to an account in cursor order and closes the cursor, but leaves the statement
   * to the caller to release. An empty table gives an empty list, never null.
   */
  private List<NuAuthAccount> readAll(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfBlocketToken = CursorUtil.getColumnIndexOrThrow(_cursor, "blocketToken");
      final int _cursorIndexOfIrisToken = CursorUtil.getColumnIndexOrThrow(_cursor, "irisToken");
      final int _cursorIndexOfChatAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "chatAccessToken");
      final int _cursorIndexOfChatRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "chatRefreshToken");
      final int _cursorIndexOfChallengeToken = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeToken");
      final int _cursorIndexOfChallengeMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeMessage");
      // Sized from the row count so the list does not have to grow while it fills.
      final List<NuAuthAccount> _result = new ArrayList<NuAuthAccount>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last row.
      while (_cursor.moveToNext()) {
        final NuAuthAccount _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpAccessToken;
        if (_cursor.isNull(_cursorIndexOfAccessToken)) {
          _tmpAccessToken = null;
        } else {
          _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        }
        final String _tmpRefreshToken;
        if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
          _tmpRefreshToken = null;
        } else {
          _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        }
        final String _tmpBlocketToken;
        if (_cursor.isNull(_cursorIndexOfBlocketToken)) {
          _tmpBlocketToken = null;
        } else {
          _tmpBlocketToken = _cursor.getString(_cursorIndexOfBlocketToken);
        }
        final String _tmpIrisToken;
        if (_cursor.isNull(_cursorIndexOfIrisToken)) {
          _tmpIrisToken = null;
        } else {
          _tmpIrisToken = _cursor.getString(_cursorIndexOfIrisToken);
        }
        final String _tmpChatAccessToken;
        if (_cursor.isNull(_cursorIndexOfChatAccessToken)) {
          _tmpChatAccessToken = null;
        } else {
          _tmpChatAccessToken = _cursor.getString(_cursorIndexOfChatAccessToken);
        }
        final String _tmpChatRefreshToken;
        if (_cursor.isNull(_cursorIndexOfChatRefreshToken)) {
          _tmpChatRefreshToken = null;
        } else {
          _tmpChatRefreshToken = _cursor.getString(_cursorIndexOfChatRefreshToken);
        }
        final String _tmpChallengeToken;
        if (_cursor.isNull(_cursorIndexOfChallengeToken)) {
          _tmpChallengeToken = null;
        } else {
          _tmpChallengeToken = _cursor.getString(_cursorIndexOfChallengeToken);
        }
        final String _tmpChallengeMessage;
        if (_cursor.isNull(_cursorIndexOfChallengeMessage)) {
          _tmpChallengeMessage = null;
        } else {
          _tmpChallengeMessage = _cursor.getString(_cursorIndexOfChallengeMessage);
        }
        _item = new NuAuthAccount(_tmpUserId, _tmpEmail, _tmpFirstName, _tmpLastName, _tmpAccessToken, _tmpRefreshToken, _tmpBlocketToken, _tmpIrisToken, _tmpChatAccessToken, _tmpChatRefreshToken, _tmpChallengeToken, _tmpChallengeMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
