package app.chat.dao;

import android.database.Cursor;

import androidx.room.d0_2;
import androidx.room.h0_2;
import androidx.room.l0_2;
import androidx.room.r_2;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.s_2;

import com.calravia.chat.models.CCAuth;

import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import n4.k_2;

/**
 * DAO for the Auth table; every lookup, delete and update keys rows by userId.
 */
public final class AuthDaoImpl implements AuthDao {
    private final d0_2 __db;
    private final r_2<CCAuth> __deletionAdapterOfCCAuth;
    private final s_2<CCAuth> __insertionAdapterOfCCAuth;
    private final r_2<CCAuth> __updateAdapterOfCCAuth;
    private final l0_2 __preparedStmtOfDeleteAll;

    public AuthDaoImpl(d0_2 db) {
        this.__db = db;
        // Positions 1 to 3 follow the column order in the INSERT text; a conflicting row is
        // replaced, not rejected.
        this.__insertionAdapterOfCCAuth = new s_2<CCAuth>(db) {
            @Override // androidx.room.s_2
            public void bind(k_2 statement, CCAuth auth) {
                if ((auth.getUserId()) == null) {
                    statement.k1(1);
                } else {
                    statement.L(1, auth.getUserId());
                }
                if ((auth.getChatToken()) == null) {
                    statement.k1(2);
                } else {
                    statement.L(2, auth.getChatToken());
                }
                if ((auth.getRefreshToken()) == null) {
                    statement.k1(3);
                } else {
                    statement.L(3, auth.getRefreshToken());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Auth` (`userId`,`chatToken`,`refreshToken`) VALUES (?,?,?)";
            }
        };
        // Binds only position 1, the userId in the WHERE clause.
        this.__deletionAdapterOfCCAuth = new r_2<CCAuth>(db) {
            @Override // androidx.room.r_2
            public void bind(k_2 statement, CCAuth auth) {
                if ((auth.getUserId()) == null) {
                    statement.k1(1);
                } else {
                    statement.L(1, auth.getUserId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `Auth` WHERE `userId` = ?";
            }
        };
        // Positions 1 to 3 are the SET values and 4 the WHERE key; userId is read for both, so an
        // update keeps the row's key.
        this.__updateAdapterOfCCAuth = new r_2<CCAuth>(db) {
            @Override // androidx.room.r_2
            public void bind(k_2 statement, CCAuth auth) {
                if ((auth.getUserId()) == null) {
                    statement.k1(1);
                } else {
                    statement.L(1, auth.getUserId());
                }
                if ((auth.getChatToken()) == null) {
                    statement.k1(2);
                } else {
                    statement.L(2, auth.getChatToken());
                }
                if ((auth.getRefreshToken()) == null) {
                    statement.k1(3);
                } else {
                    statement.L(3, auth.getRefreshToken());
                }
                // the WHERE clause binds the user id a second time
                if ((auth.getUserId()) == null) {
                    statement.k1(4);
                } else {
                    statement.L(4, auth.getUserId());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `Auth` SET `userId` = ?,`chatToken` = ?,`refreshToken` = ? WHERE `userId` = ?";
            }
        };
        // Takes no arguments and removes every Auth row.
        this.__preparedStmtOfDeleteAll = new l0_2(db) {
            @Override // androidx.room.l0_2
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
        final h0_2 query = h0_2.f("SELECT * FROM Auth WHERE userId = ?", 1);

        if (userId == null) {
            query.k1(1);
        } else {
            query.L(1, userId);
        }
        return k4.b_2.b(new Callable<CCAuth>() {
            @Override // java.util.concurrent.Callable
            public CCAuth call() throws Exception {
                CCAuth auth = null;
                CCAuth loadedAuth;
                Cursor cursor = l4.c_2.c(__db, query, false, null);
                try {
                    int userIdIndex = l4.b_2.e(cursor, "userId");
                    int chatTokenIndex = l4.b_2.e(cursor, "chatToken");
                    int refreshTokenIndex = l4.b_2.e(cursor, "refreshToken");
                    // Only the first row is read; with no rows, auth stays null.
                    if (cursor.moveToFirst()) {
                        String storedUserId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                        String chatToken = cursor.isNull(chatTokenIndex) ? null : cursor.getString(chatTokenIndex);
                        // An SQL NULL in this column becomes a null field rather than a string.
                        if (!(cursor.isNull(refreshTokenIndex)) ) {
                            loadedAuth = new CCAuth(storedUserId, chatToken, cursor.getString(refreshTokenIndex));
                        } else {
                            loadedAuth = new CCAuth(storedUserId, chatToken, null);
                        }
                        auth = loadedAuth;
                    }
                    // A Single cannot emit null, so an empty result becomes an
                    // EmptyResultSetException error.
                    if (auth != null) {
                        return auth;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + query.c());
                } finally {
                    // Runs on both the return and the throw, so the cursor is always closed.
                    cursor.close();
                }
            }

            // releases the query once this callable is collected
            @Override // java.lang.Object
            protected void finalize() {
                query.k();
            }
        });
    }

    @Override // app.chat.dao.AuthDao
    public Single<Long> insert(final CCAuth auth) {
        // fromCallable defers the work: each subscription performs a new insert, and none happens
        // without a subscriber.
        return Single.fromCallable(new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                // The insert commits only if setTransactionSuccessful is reached; if the insert
                // throws, endTransaction rolls it back.
                AuthDaoImpl.this.__db.beginTransaction();
                try {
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
