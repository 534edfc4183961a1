/*
 * Maps chat messages between the Messages table and CCLocalMessage or CCMessage objects: writes go
 * through Room insertion, deletion and update adapters or shared prepared statements, and reads
 * rebuild objects from cursors through the Converters helpers. The delete adapter and both update
 * adapters find their row by createdAt alone. A CCLocalMessage adds sendingStatus as the first
 * column on top of fourteen message columns, and a null inner message is written as NULLs in those
 * fourteen. Methods returning Single or Completable do nothing until subscribed, then run their
 * work in a transaction on the subscribing thread; methods returning int, long or List run at once
 * on the caller's thread.
 */
package app.chat.dao;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calravia.chat.databases.Converters;
import com.calravia.chat.models.Attachment;
import com.calravia.chat.models.CCLocalMessage;
import com.calravia.chat.models.CCMessage;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MessageDao against one RoomDatabase; every field is final and set once in the
 * constructor, so each adapter and shared statement is reused across all calls on this instance.
 */
public final class MessageDao2 implements MessageDao {
    /**
     * Database that every adapter and statement below is tied to; it also supplies the begin,
     * mark-successful and end transaction calls each method wraps its work in.
     */
    private final RoomDatabase __db;
    /**
     * Writes a CCLocalMessage as a new row; with INSERT OR IGNORE a row that hits a UNIQUE, NOT
     * NULL or primary key conflict is skipped instead of throwing.
     */
    private final EntityInsertionAdapter<CCLocalMessage> __insertionAdapterOfCCLocalMessage;
    /**
     * Removes the row whose createdAt matches the CCLocalMessage's inner message;
     * updateLocalMessage is the method that uses it.
     */
    private final EntityDeletionOrUpdateAdapter<CCLocalMessage> __deletionAdapterOfCCLocalMessage;
    /**
     * Rewrites the fourteen message columns of the row with the CCMessage's createdAt and leaves
     * sendingStatus as stored; saveMessage uses it.
     */
    private final EntityDeletionOrUpdateAdapter<CCMessage> __updateAdapterOfCCMessage;
    /**
     * Rewrites all fifteen columns, sendingStatus included, of the row with the same createdAt;
     * deleteLocalMessages runs it over a list.
     */
    private final EntityDeletionOrUpdateAdapter<CCLocalMessage> __updateAdapterOfCCLocalMessage;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByChannel;
    private final SharedSQLiteStatement __preparedStmtOfUpdateMessageAndAction;
    /**
     * Deletes rows matching both a channelId and an exact createdAt; backs deleteMessagesBefore.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByChannelAndCreatedAt;
    /**
     * Holds the sendingStatus UPDATE for one exact channel, sender and createdAt, shared by
     * getMessageCount and observeMessageCount.
     */
    private final SharedSQLiteStatement __preparedStmtOfGetMessageCount;
    /**
     * Holds the sendingStatus UPDATE limited to older rows still in a given status; backs
     * updateMessageStatus.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateMessageContent;

    /**
     * Returns an immutable empty list, so callers get no classes and cannot add to the result.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    /**
     * Builds each adapter and shared statement once, each bound to the given database; the SQL
     * each one runs comes from its createQuery.
     */
    public MessageDao2(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCCLocalMessage = new EntityInsertionAdapter<CCLocalMessage>(__db) {
            @Override
            public String createQuery() {
                // Fifteen placeholders in column order: bind fills 1 with sendingStatus and 2 to
                // 15 with the message fields, so changing this column list means renumbering every
                // bind call below.
                return "INSERT OR IGNORE INTO `Messages` (`sendingStatus`,`channelId`,`createdAt`,`senderId`,`action`,`message`,`imageUrls`,`type`,`clientGenId`,`isRemoved`,`isEdited`,`isHidden`,`attachment`,`messageCreatedAt`,`metadata`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CCLocalMessage ccLocalMessage) {
                // Null strings take bindNull because bindString does not accept a null value; the
                // same pattern repeats for every nullable text column.
                if (ccLocalMessage.getSendingStatus() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, ccLocalMessage.getSendingStatus());
                }
                CCMessage ccMessage = ccLocalMessage.getCcMessage();
                if (ccMessage != null) {
                    if (ccMessage.getChannelId() == null) {
                        supportSQLiteStatement.bindNull(2);
                    } else {
                        supportSQLiteStatement.bindString(2, ccMessage.getChannelId());
                    }
                    // createdAt is a primitive long, so it always binds a number here and never
                    // the NULL branch.
                    supportSQLiteStatement.bindLong(3, ccMessage.getCreatedAt());
                    if (ccMessage.getSenderId() == null) {
                        supportSQLiteStatement.bindNull(4);
                    } else {
                        supportSQLiteStatement.bindString(4, ccMessage.getSenderId());
                    }
                    if (ccMessage.getAction() == null) {
                        supportSQLiteStatement.bindNull(5);
                    } else {
                        supportSQLiteStatement.bindString(5, ccMessage.getAction());
                    }
                    if (ccMessage.getMessage() == null) {
                        supportSQLiteStatement.bindNull(6);
                    } else {
                        supportSQLiteStatement.bindString(6, ccMessage.getMessage());
                    }
                    // Image URLs, attachment and metadata are first turned into strings by
                    // Converters; the null check applies to the converted string, not to the
                    // original object.
                    String fromStringList = Converters.INSTANCE.fromStringList(ccMessage.getImageUrls());
                    if (fromStringList == null) {
                        supportSQLiteStatement.bindNull(7);
                    } else {
                        supportSQLiteStatement.bindString(7, fromStringList);
                    }
                    if (ccMessage.getType() == null) {
                        supportSQLiteStatement.bindNull(8);
                    } else {
                        supportSQLiteStatement.bindString(8, ccMessage.getType());
                    }
                    supportSQLiteStatement.bindLong(9, ccMessage.getClientGenId());
                    // Flags are stored as integers, so isRemoved true becomes 1 and false becomes
                    // 0; the read side turns any non-zero value back into true.
                    supportSQLiteStatement.bindLong(10, ccMessage.isRemoved() ? 1L : 0L);
                    supportSQLiteStatement.bindLong(11, ccMessage.isEdited() ? 1L : 0L);
                    supportSQLiteStatement.bindLong(12, ccMessage.isHidden() ? 1L : 0L);
                    String fromAttachment = Converters.INSTANCE.fromAttachmentToString(ccMessage.getAttachment());
                    if (fromAttachment == null) {
                        supportSQLiteStatement.bindNull(13);
                    } else {
                        supportSQLiteStatement.bindString(13, fromAttachment);
                    }
                    if (ccMessage.getMessageCreatedAt() == null) {
                        supportSQLiteStatement.bindNull(14);
                    } else {
                        supportSQLiteStatement.bindLong(14, ccMessage.getMessageCreatedAt().longValue());
                    }
                    String fromHashMap = Converters.INSTANCE.fromHashMap(ccMessage.getMetadata());
                    if (fromHashMap == null) {
                        supportSQLiteStatement.bindNull(15);
                        // Returning here skips the all-NULL block below, which runs only when the
                        // inner message is null.
                        return;
                    } else {
                        supportSQLiteStatement.bindString(15, fromHashMap);
                        return;
                    }
                }
                // With no inner message only sendingStatus carries a value, and columns 2 to 15,
                // createdAt included, are written as NULL.
                supportSQLiteStatement.bindNull(2);
                supportSQLiteStatement.bindNull(3);
                supportSQLiteStatement.bindNull(4);
                supportSQLiteStatement.bindNull(5);
                supportSQLiteStatement.bindNull(6);
                supportSQLiteStatement.bindNull(7);
                supportSQLiteStatement.bindNull(8);
                supportSQLiteStatement.bindNull(9);
                supportSQLiteStatement.bindNull(10);
                supportSQLiteStatement.bindNull(11);
                supportSQLiteStatement.bindNull(12);
                supportSQLiteStatement.bindNull(13);
                supportSQLiteStatement.bindNull(14);
                supportSQLiteStatement.bindNull(15);
            }
        };
        this.__deletionAdapterOfCCLocalMessage = new EntityDeletionOrUpdateAdapter<CCLocalMessage>(__db) {
            @Override
            public String createQuery() {
                // createdAt alone selects the row; channelId, senderId and sendingStatus are not
                // compared.
                return "DELETE FROM `Messages` WHERE `createdAt` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CCLocalMessage ccLocalMessage) {
                CCMessage ccMessage = ccLocalMessage.getCcMessage();
                if (ccMessage != null) {
                    supportSQLiteStatement.bindLong(1, ccMessage.getCreatedAt());
                } else {
                    // A null inner message binds NULL, and createdAt = NULL is never true in
                    // SQLite, so the delete removes nothing and handle returns 0.
                    supportSQLiteStatement.bindNull(1);
                }
            }
        };
        this.__updateAdapterOfCCMessage = new EntityDeletionOrUpdateAdapter<CCMessage>(__db) {
            @Override
            public String createQuery() {
                // Placeholder 15 repeats createdAt as the WHERE key; because SET writes that same
                // value, the row keeps its createdAt, and OR ABORT undoes this statement's changes
                // on a constraint error and throws.
                return "UPDATE OR ABORT `Messages` SET `channelId` = ?,`createdAt` = ?,`senderId` = ?,`action` = ?,`message` = ?,`imageUrls` = ?,`type` = ?,`clientGenId` = ?,`isRemoved` = ?,`isEdited` = ?,`isHidden` = ?,`attachment` = ?,`messageCreatedAt` = ?,`metadata` = ? WHERE `createdAt` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CCMessage ccMessage) {
                if (ccMessage.getChannelId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, ccMessage.getChannelId());
                }
                supportSQLiteStatement.bindLong(2, ccMessage.getCreatedAt());
                if (ccMessage.getSenderId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, ccMessage.getSenderId());
                }
                if (ccMessage.getAction() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, ccMessage.getAction());
                }
                if (ccMessage.getMessage() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, ccMessage.getMessage());
                }
                String fromStringList = Converters.INSTANCE.fromStringList(ccMessage.getImageUrls());
                if (fromStringList == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, fromStringList);
                }
                if (ccMessage.getType() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, ccMessage.getType());
                }
                supportSQLiteStatement.bindLong(8, ccMessage.getClientGenId());
                supportSQLiteStatement.bindLong(9, ccMessage.isRemoved() ? 1L : 0L);
                supportSQLiteStatement.bindLong(10, ccMessage.isEdited() ? 1L : 0L);
                supportSQLiteStatement.bindLong(11, ccMessage.isHidden() ? 1L : 0L);
                String fromAttachment = Converters.INSTANCE.fromAttachmentToString(ccMessage.getAttachment());
                if (fromAttachment == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, fromAttachment);
                }
                if (ccMessage.getMessageCreatedAt() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindLong(13, ccMessage.getMessageCreatedAt().longValue());
                }
                String fromHashMap = Converters.INSTANCE.fromHashMap(ccMessage.getMetadata());
                if (fromHashMap == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, fromHashMap);
                }
                // Same value as index 2, so a message at createdAt 42 is looked up at 42 and
                // written back with 42; this adapter cannot move a message to another timestamp.
                supportSQLiteStatement.bindLong(15, ccMessage.getCreatedAt());
            }
        };
        this.__updateAdapterOfCCLocalMessage = new EntityDeletionOrUpdateAdapter<CCLocalMessage>(__db) {
            @Override
            public String createQuery() {
                // Sixteen placeholders: 1 is sendingStatus, 2 to 15 are the message columns, and
                // 16 is the WHERE createdAt.
                return "UPDATE OR ABORT `Messages` SET `sendingStatus` = ?,`channelId` = ?,`createdAt` = ?,`senderId` = ?,`action` = ?,`message` = ?,`imageUrls` = ?,`type` = ?,`clientGenId` = ?,`isRemoved` = ?,`isEdited` = ?,`isHidden` = ?,`attachment` = ?,`messageCreatedAt` = ?,`metadata` = ? WHERE `createdAt` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CCLocalMessage ccLocalMessage) {
                if (ccLocalMessage.getSendingStatus() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, ccLocalMessage.getSendingStatus());
                }
                CCMessage ccMessage = ccLocalMessage.getCcMessage();
                if (ccMessage != null) {
                    if (ccMessage.getChannelId() == null) {
                        supportSQLiteStatement.bindNull(2);
                    } else {
                        supportSQLiteStatement.bindString(2, ccMessage.getChannelId());
                    }
                    supportSQLiteStatement.bindLong(3, ccMessage.getCreatedAt());
                    if (ccMessage.getSenderId() == null) {
                        supportSQLiteStatement.bindNull(4);
                    } else {
                        supportSQLiteStatement.bindString(4, ccMessage.getSenderId());
                    }
                    if (ccMessage.getAction() == null) {
                        supportSQLiteStatement.bindNull(5);
                    } else {
                        supportSQLiteStatement.bindString(5, ccMessage.getAction());
                    }
                    if (ccMessage.getMessage() == null) {
                        supportSQLiteStatement.bindNull(6);
                    } else {
                        supportSQLiteStatement.bindString(6, ccMessage.getMessage());
                    }
                    String fromStringList = Converters.INSTANCE.fromStringList(ccMessage.getImageUrls());
                    if (fromStringList == null) {
                        supportSQLiteStatement.bindNull(7);
                    } else {
                        supportSQLiteStatement.bindString(7, fromStringList);
                    }
                    if (ccMessage.getType() == null) {
                        supportSQLiteStatement.bindNull(8);
                    } else {
                        supportSQLiteStatement.bindString(8, ccMessage.getType());
                    }
                    supportSQLiteStatement.bindLong(9, ccMessage.getClientGenId());
                    supportSQLiteStatement.bindLong(10, ccMessage.isRemoved() ? 1L : 0L);
                    supportSQLiteStatement.bindLong(11, ccMessage.isEdited() ? 1L : 0L);
                    supportSQLiteStatement.bindLong(12, ccMessage.isHidden() ? 1L : 0L);
                    String fromAttachment = Converters.INSTANCE.fromAttachmentToString(ccMessage.getAttachment());
                    if (fromAttachment == null) {
                        supportSQLiteStatement.bindNull(13);
                    } else {
                        supportSQLiteStatement.bindString(13, fromAttachment);
                    }
                    if (ccMessage.getMessageCreatedAt() == null) {
                        supportSQLiteStatement.bindNull(14);
                    } else {
                        supportSQLiteStatement.bindLong(14, ccMessage.getMessageCreatedAt().longValue());
                    }
                    String fromHashMap = Converters.INSTANCE.fromHashMap(ccMessage.getMetadata());
                    if (fromHashMap == null) {
                        supportSQLiteStatement.bindNull(15);
                    } else {
                        supportSQLiteStatement.bindString(15, fromHashMap);
                    }
                } else {
                    // With no inner message every message column is bound NULL, but index 16 is
                    // also NULL below, so no row matches and nothing is written.
                    supportSQLiteStatement.bindNull(2);
                    supportSQLiteStatement.bindNull(3);
                    supportSQLiteStatement.bindNull(4);
                    supportSQLiteStatement.bindNull(5);
                    supportSQLiteStatement.bindNull(6);
                    supportSQLiteStatement.bindNull(7);
                    supportSQLiteStatement.bindNull(8);
                    supportSQLiteStatement.bindNull(9);
                    supportSQLiteStatement.bindNull(10);
                    supportSQLiteStatement.bindNull(11);
                    supportSQLiteStatement.bindNull(12);
                    supportSQLiteStatement.bindNull(13);
                    supportSQLiteStatement.bindNull(14);
                    supportSQLiteStatement.bindNull(15);
                }
                // The inner message is read again for the WHERE value; for a message with
                // createdAt 42, both index 3 and index 16 get 42.
                CCMessage ccMessage2 = ccLocalMessage.getCcMessage();
                if (ccMessage2 != null) {
                    supportSQLiteStatement.bindLong(16, ccMessage2.getCreatedAt());
                } else {
                    supportSQLiteStatement.bindNull(16);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Messages";
            }
        };
        this.__preparedStmtOfDeleteByChannel = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Messages WHERE channelId=?";
            }
        };
        this.__preparedStmtOfUpdateMessageAndAction = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE Messages SET `message`=?, `action`=? WHERE channelId=? AND createdAt=?";
            }
        };
        this.__preparedStmtOfDeleteByChannelAndCreatedAt = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Messages WHERE channelId=? AND createdAt=?";
            }
        };
        this.__preparedStmtOfGetMessageCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE Messages SET sendingStatus=? WHERE channelId=? AND senderId=? AND createdAt=?";
            }
        };
        this.__preparedStmtOfUpdateMessageContent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE Messages SET sendingStatus=? WHERE channelId=? AND senderId=? AND createdAt < ? AND sendingStatus == ?";
            }
        };
    }

    /**
     * Sets sendingStatus to status on rows matching channelId, senderId and the exact createdAt,
     * and returns how many rows changed; one matching row gives 1, none gives 0.
     */
    @Override
    public int getMessageCount(String status, String channelId, String senderId, long createdAt) {
        // Room throws here if the caller is inside a suspending transaction, where this blocking
        // call is not allowed.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfGetMessageCount.acquire();
        // A null status writes NULL into sendingStatus, while a null channelId or senderId makes
        // its column = NULL test false, so no rows change.
        if (status == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, status);
        }
        if (channelId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, channelId);
        }
        if (senderId == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, senderId);
        }
        acquire.bindLong(4, createdAt);
        // Arguments are bound before the transaction starts; the finally block ends the
        // transaction and hands the shared statement back even when the update throws, and ending
        // without setTransactionSuccessful rolls back.
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfGetMessageCount.release(acquire);
        }
    }

    /**
     * Deferred form of getMessageCount: the same UPDATE runs each time the Single is subscribed,
     * on the subscriber's thread, and emits the changed-row count.
     */
    @Override
    public Single<Integer> observeMessageCount(final String status, final String channelId, final String senderId, final long createdAt) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement acquire = MessageDao2.this.__preparedStmtOfGetMessageCount.acquire();
                if (status == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, status);
                }
                if (channelId == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, channelId);
                }
                if (senderId == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, senderId);
                }
                acquire.bindLong(4, createdAt);
                MessageDao2.this.__db.beginTransaction();
                try {
                    int executeUpdateDelete = acquire.executeUpdateDelete();
                    MessageDao2.this.__db.setTransactionSuccessful();
                    return Integer.valueOf(executeUpdateDelete);
                } finally {
                    MessageDao2.this.__db.endTransaction();
                    MessageDao2.this.__preparedStmtOfGetMessageCount.release(acquire);
                }
            }
        });
    }

    /**
     * Updates the stored row with the message's createdAt and leaves its sendingStatus as it was;
     * if no row has that createdAt nothing is written and the Completable still completes.
     */
    @Override
    public Completable saveMessage(final CCMessage ccMessage) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                MessageDao2.this.__db.beginTransaction();
                try {
                    MessageDao2.this.__updateAdapterOfCCMessage.handle(ccMessage);
                    MessageDao2.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    MessageDao2.this.__db.endTransaction();
                }
            }
        });
    }

    /**
     * Runs the delete adapter, removing the row whose createdAt matches the inner message, and
     * emits how many rows were removed: 1 for one match, 0 when none match or the inner message is
     * null.
     */
    @Override
    public Single<Integer> updateLocalMessage(final CCLocalMessage ccLocalMessage) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                MessageDao2.this.__db.beginTransaction();
                try {
                    // handle returns the rows affected by the one statement; starting from 0 gives
                    // that count as the total.
                    int handle = 0 + MessageDao2.this.__deletionAdapterOfCCLocalMessage.handle(ccLocalMessage);
                    MessageDao2.this.__db.setTransactionSuccessful();
                    return Integer.valueOf(handle);
                } finally {
                    MessageDao2.this.__db.endTransaction();
                }
            }
        });
    }

    /**
     * Inserts one row in a transaction when subscribed and emits the id from insertAndReturnId; a
     * conflicting row is skipped by INSERT OR IGNORE rather than failing the Single.
     */
    @Override
    public Single<Long> insertLocalMessage(final CCLocalMessage ccLocalMessage) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                MessageDao2.this.__db.beginTransaction();
                try {
                    long insertAndReturnId = MessageDao2.this.__insertionAdapterOfCCLocalMessage.insertAndReturnId(ccLocalMessage);
                    MessageDao2.this.__db.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    MessageDao2.this.__db.endTransaction();
                }
            }
        });
    }

    /**
     * Returns a PagingSource that loads the channel's messages in pages by applying LIMIT and
     * OFFSET to the query below; naming the Messages table lets Room invalidate the source when
     * that table changes, so the pager reloads.
     */
    @Override
    public PagingSource<Integer, CCLocalMessage> getLocalMessagesPaged(String channelId, boolean isAscending) {
        // The same flag is bound to both placeholders. When isAscending is true, the first sort key
        // is createdAt ascending and the second is NULL for every row. When isAscending is false,
        // the first key is NULL for every row and the second is createdAt descending. For example,
        // createdAt values 5, 9, 2 read 2, 5, 9 when true and 9, 5, 2 when false.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channelId=? ORDER BY CASE WHEN ? = 1 THEN createdAt END ASC, CASE WHEN ? = 0 THEN createdAt END DESC", 3);
        // The query is bound once here and reused for every page; a null channelId makes channelId
        // = NULL false for every row, giving an empty source.
        if (channelId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, channelId);
        }
        acquire.bindLong(2, isAscending ? 1L : 0L);
        acquire.bindLong(3, isAscending ? 1L : 0L);
        return new LimitOffsetPagingSource<CCLocalMessage>(acquire, this.__db, "Messages") {
            @Override
            protected List<CCLocalMessage> convertRows(Cursor cursor) {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "sendingStatus");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "action");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "message");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrls");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "clientGenId");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "isRemoved");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "isEdited");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "attachment");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "messageCreatedAt");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
                // Sized to the page's row count so the list does not need to grow while it is
                // filled.
                List<CCLocalMessage> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    CCMessage ccMessage = null;
                    String sendingStatus = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
                    // The embedded message stays null only when all of its columns are null
                    if (!cursor.isNull(columnIndexOrThrow2) || !cursor.isNull(columnIndexOrThrow3) || !cursor.isNull(columnIndexOrThrow4) || !cursor.isNull(columnIndexOrThrow5) || !cursor.isNull(columnIndexOrThrow6) || !cursor.isNull(columnIndexOrThrow7) || !cursor.isNull(columnIndexOrThrow8) || !cursor.isNull(columnIndexOrThrow9) || !cursor.isNull(columnIndexOrThrow10) || !cursor.isNull(columnIndexOrThrow11) || !cursor.isNull(columnIndexOrThrow12) || !cursor.isNull(columnIndexOrThrow13) || (!cursor.isNull(columnIndexOrThrow14) || !cursor.isNull(columnIndexOrThrow15))) {
                        String channelId = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                        long createdAt = cursor.getLong(columnIndexOrThrow3);
                        String senderId = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                        String action = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                        String message = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                        Converters converters = Converters.INSTANCE;
                        // Stored strings go back through Converters, the reverse of the
                        // conversions the insert adapter applies.
                        ArrayList<String> imageUrls = converters.toStringList(cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7));
                        String type = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                        long clientGenId = cursor.getLong(columnIndexOrThrow9);
                        // Any non-zero integer reads as true, so the 1 and 0 the adapters write
                        // come back as true and false.
                        boolean isRemoved = cursor.getInt(columnIndexOrThrow10) != 0;
                        boolean isEdited = cursor.getInt(columnIndexOrThrow11) != 0;
                        boolean isHidden = cursor.getInt(columnIndexOrThrow12) != 0;
                        Attachment attachment = converters.fromStringToAttachment(cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13));
                        Long messageCreatedAt = cursor.isNull(columnIndexOrThrow14) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow14));
                        HashMap<String, Object> metadata = converters.fromStringToHashMap(cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15));
                        ccMessage = new CCMessage(channelId, createdAt, senderId, action, message, imageUrls, type, clientGenId, isRemoved, isEdited, isHidden, attachment, messageCreatedAt, metadata);
                    }
                    // A row is added even when its message part stays null, carrying only its
                    // sendingStatus.
                    arrayList.add(new CCLocalMessage(ccMessage, sendingStatus));
                }
                return arrayList;
            }
        };
    }

    /**
     * Sets sendingStatus to status only for rows in channelId from senderId that are older than
     * createdAt and currently in currentStatus, and emits how many changed; with createdAt 100, a
     * row at 99 qualifies but one at 100 does not.
     */
    @Override
    public Single<Integer> updateMessageStatus(final String status, final String channelId, final String senderId, final long createdAt, final String currentStatus) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement acquire = MessageDao2.this.__preparedStmtOfUpdateMessageContent.acquire();
                if (status == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, status);
                }
                if (channelId == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, channelId);
                }
                if (senderId == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, senderId);
                }
                acquire.bindLong(4, createdAt);
                // A null currentStatus makes sendingStatus == NULL false for every row, so nothing
                // changes and the Single emits 0; a null channelId or senderId has the same
                // effect.
                if (currentStatus == null) {
                    acquire.bindNull(5);
                } else {
                    acquire.bindString(5, currentStatus);
                }
                MessageDao2.this.__db.beginTransaction();
                try {
                    int executeUpdateDelete = acquire.executeUpdateDelete();
                    MessageDao2.this.__db.setTransactionSuccessful();
                    return Integer.valueOf(executeUpdateDelete);
                } finally {
                    MessageDao2.this.__db.endTransaction();
                    MessageDao2.this.__preparedStmtOfUpdateMessageContent.release(acquire);
                }
            }
        });
    }

    /**
     * Blocking form of insertLocalMessage that runs at once on the caller's thread and returns the
     * id directly.
     */
    @Override
    public long insertLocalMessageSync(CCLocalMessage ccLocalMessage) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long insertAndReturnId = this.__insertionAdapterOfCCLocalMessage.insertAndReturnId(ccLocalMessage);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Removes rows in channelId whose createdAt equals the argument exactly and returns how many
     * went; rows with a smaller createdAt are kept.
     */
    @Override
    public int deleteMessagesBefore(String channelId, long createdAt) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByChannelAndCreatedAt.acquire();
        if (channelId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, channelId);
        }
        acquire.bindLong(2, createdAt);
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByChannelAndCreatedAt.release(acquire);
        }
    }

    /**
     * Inserts the whole list in one transaction, so an exception on any element rolls back the
     * rows already inserted; the ids follow the list's order, and an empty list emits an empty
     * list.
     */
    @Override
    public Single<List<Long>> insertLocalMessages(final List<CCLocalMessage> list) {
        return Single.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                MessageDao2.this.__db.beginTransaction();
                try {
                    List<Long> insertAndReturnIdsList = MessageDao2.this.__insertionAdapterOfCCLocalMessage.insertAndReturnIdsList(list);
                    MessageDao2.this.__db.setTransactionSuccessful();
                    return insertAndReturnIdsList;
                } finally {
                    MessageDao2.this.__db.endTransaction();
                }
            }
        });
    }

    /**
     * Runs the full-row update adapter over each element in one transaction, rewriting every
     * column of the row with the same createdAt; no row is removed, and a failure on any element
     * rolls back the others.
     */
    @Override
    public Completable deleteLocalMessages(final List<CCLocalMessage> list) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                MessageDao2.this.__db.beginTransaction();
                try {
                    MessageDao2.this.__updateAdapterOfCCLocalMessage.handleMultiple(list);
                    MessageDao2.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    MessageDao2.this.__db.endTransaction();
                }
            }
        });
    }

    /**
     * Reads every row whose sendingStatus equals the argument, across all channels, and returns
     * only the message part; a null argument makes sendingStatus = NULL false, so the list is
     * empty.
     */
    @Override
    public List<CCMessage> getMessagesByChannel(String sendingStatus) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE sendingStatus =?", 1);
        if (sendingStatus == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, sendingStatus);
        }
        this.__db.assertNotSuspendingTransaction();
        // Runs on the caller's thread; the finally block closes the cursor and releases the query
        // even when a converter throws.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "channelId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "senderId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "action");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "message");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "imageUrls");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "clientGenId");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "isRemoved");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isEdited");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isHidden");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "attachment");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "messageCreatedAt");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "metadata");
            List<CCMessage> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String channelId = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                long createdAt = query.getLong(columnIndexOrThrow2);
                String senderId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String action = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String message = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                Converters converters = Converters.INSTANCE;
                ArrayList<String> imageUrls = converters.toStringList(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                String type = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                long clientGenId = query.getLong(columnIndexOrThrow8);
                boolean isRemoved = query.getInt(columnIndexOrThrow9) != 0;
                boolean isEdited = query.getInt(columnIndexOrThrow10) != 0;
                boolean isHidden = query.getInt(columnIndexOrThrow11) != 0;
                Attachment attachment = converters.fromStringToAttachment(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                Long messageCreatedAt = query.isNull(columnIndexOrThrow13) ? null : Long.valueOf(query.getLong(columnIndexOrThrow13));
                HashMap<String, Object> metadata = converters.fromStringToHashMap(query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14));
                // sendingStatus is used by the WHERE clause but is not part of the returned
                // CCMessage.
                arrayList.add(new CCMessage(channelId, createdAt, senderId, action, message, imageUrls, type, clientGenId, isRemoved, isEdited, isHidden, attachment, messageCreatedAt, metadata));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
