/*
 * Reads and writes rows of the Auth table (userId, chatToken, refreshToken) through Room and
 * returns the results as RxJava Singles. The constructor builds statement adapters tied to the
 * given database. findByUserId binds the id to a pooled query and reads the row inside the Single,
 * while insert runs the insertion adapter inside a transaction. Both methods do their database
 * work only when the returned Single is subscribed, and they redo it on each subscription.
 */
package app.chat.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;

import com.calravia.chat.models.CCAuth;

import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class AuthDaoImpl implements AuthDao {
    /**
     * Every adapter, shared statement and query in this class runs against this database.
     */
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<CCAuth> __deletionAdapterOfCCAuth;
    private final EntityInsertionAdapter<CCAuth> __insertionAdapterOfCCAuth;
    private final EntityDeletionOrUpdateAdapter<CCAuth> __updateAdapterOfCCAuth;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AuthDaoImpl(RoomDatabase db) {
        this.__db = db;
        // Binds parameters 1 to 3 in the order of the INSERT column list, turning null fields into
        // SQL NULL. Because the statement is INSERT OR REPLACE, a constraint conflict replaces the
        // existing row instead of failing the insert.
        this.__insertionAdapterOfCCAuth = new EntityInsertionAdapter<CCAuth>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, CCAuth auth) {
                if ((auth.getUserId()) == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, auth.getUserId());
                }
                if ((auth.getChatToken()) == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, auth.getChatToken());
                }
                if ((auth.getRefreshToken()) == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, auth.getRefreshToken());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Auth` (`userId`,`chatToken`,`refreshToken`) VALUES (?,?,?)";
            }
        };
        // Binds only the user id, so any row whose userId equals the entity's userId is removed.
        this.__deletionAdapterOfCCAuth = new EntityDeletionOrUpdateAdapter<CCAuth>(db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, CCAuth auth) {
                if ((auth.getUserId()) == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, auth.getUserId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `Auth` WHERE `userId` = ?";
            }
        };
        // Binds four parameters: the three SET values, then the userId again for the WHERE clause.
        // For example, an auth with userId "u1" gets "u1" at positions 1 and 4.
        this.__updateAdapterOfCCAuth = new EntityDeletionOrUpdateAdapter<CCAuth>(db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, CCAuth auth) {
                if ((auth.getUserId()) == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, auth.getUserId());
                }
                if ((auth.getChatToken()) == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, auth.getChatToken());
                }
                if ((auth.getRefreshToken()) == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, auth.getRefreshToken());
                }
                // the WHERE clause binds the user id a second time
                if ((auth.getUserId()) == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, auth.getUserId());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `Auth` SET `userId` = ?,`chatToken` = ?,`refreshToken` = ? WHERE `userId` = ?";
            }
        };
        // A single statement object is reused across calls and deletes every row in Auth.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM Auth";
            }
        };
    }

    public static List<Class<?>> emptyTypeList() {
        return Collections.emptyList();
    }

    @Override // app.chat.dao.AuthDao
    public Single<CCAuth> findByUserId(String userId) {
        // The query object comes from Room's pool and has one argument slot. It is released in the
        // callable's finalize rather than after each run, so it stays bound while the Single can
        // be resubscribed.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Auth WHERE userId = ?", 1);

        // A null id is bound as SQL NULL. Since `userId = NULL` matches no row, that case ends in
        // EmptyResultSetException.
        if (userId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userId);
        }
        return RxRoom.createSingle(new Callable<CCAuth>() {
            @Override // java.util.concurrent.Callable
            public CCAuth call() throws Exception {
                CCAuth auth = null;
                CCAuth loadedAuth;
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter.
                    // A missing column throws instead of reading the wrong index.
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int chatTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chatToken");
                    int refreshTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "refreshToken");
                    // Only the first row is read, and any further matching rows are ignored.
                    if (cursor.moveToFirst()) {
                        String storedUserId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                        String chatToken = cursor.isNull(chatTokenIndex) ? null : cursor.getString(chatTokenIndex);
                        if (!(cursor.isNull(refreshTokenIndex)) ) {
                            loadedAuth = new CCAuth(storedUserId, chatToken, cursor.getString(refreshTokenIndex));
                        } else {
                            loadedAuth = new CCAuth(storedUserId, chatToken, null);
                        }
                        auth = loadedAuth;
                    }
                    // A Single cannot emit null, so an empty result becomes an
                    // EmptyResultSetException error that carries the SQL text.
                    if (auth != null) {
                        return auth;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
                } finally {
                    // The cursor is closed whether a row was returned or the exception was thrown.
                    cursor.close();
                }
            }

            // releases the query once this callable is collected
            @Override // java.lang.Object
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override // app.chat.dao.AuthDao
    public Single<Long> insert(final CCAuth auth) {
        // fromCallable defers the insert until subscription, so subscribing twice inserts twice.
        return Single.fromCallable(new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                // The transaction commits only if setTransactionSuccessful runs before
                // endTransaction. If the insert throws, that call is skipped, and endTransaction
                // in the finally block rolls the insert back.
                AuthDaoImpl.this.__db.beginTransaction();
                try {
                    // Returns the row id that SQLite assigns to the inserted or replacing row.
                    long insertAndReturnId = AuthDaoImpl.this.__insertionAdapterOfCCAuth.insertAndReturnId(auth);
                    AuthDaoImpl.this.__db.setTransactionSuccessful();
                    return insertAndReturnId;
                } finally {
                    AuthDaoImpl.this.__db.endTransaction();
                }
            }
        });
    }
}
