/*
 * Maps CCChannel objects to and from rows of the SQLite table Channel through Room, and exposes
 * the writes and the full-table read as RxJava Completable and Single values, plus a paging source
 * for ordered reads. The constructor builds one insert adapter, one delete adapter, one update
 * adapter and two shared delete statements, all bound to the single RoomDatabase handle that every
 * method reuses. Each write runs in its own transaction, which commits only when
 * setTransactionSuccessful is reached before endTransaction. Both readers turn a row into a
 * CCChannel the same way: nullable text columns, three long columns, two 0/1 flags and three text
 * columns passed through Converters. The Rx methods do no database work until the returned value
 * is subscribed.
 */
package app.chat.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.calravia.chat.databases.Converters;
import com.calravia.chat.models.CCChannel;
import com.calravia.chat.models.CCDraftMessage;

import androidx.paging.PagingSource;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ChannelDaoImpl implements ChannelDao {
  /**
   * Database handle shared by every adapter, statement and query below; all transactions are
   * opened and closed on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a CCChannel as a full 26-column row; used by insertAll and insert, and replaces any row
   * it clashes with on a unique constraint.
   */
  private final EntityInsertionAdapter<CCChannel> __insertAdapterOfCCChannel;

  /**
   * Deletes by the entity's channelId only, so two CCChannel objects with the same channelId
   * remove the same rows.
   */
  private final EntityDeletionOrUpdateAdapter<CCChannel> __deleteAdapterOfCCChannel;

  /**
   * Rewrites all 26 columns of the rows whose channelId matches the entity's own channelId.
   */
  private final EntityDeletionOrUpdateAdapter<CCChannel> __updateAdapterOfCCChannel;

  /**
   * Reusable statement that empties the Channel table; deleteAll acquires it and must release it
   * after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement that deletes rows by channelId; countByQuery binds its one parameter and
   * releases it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Only builds the adapters and statements; SQL is compiled when they are first used, not here.
   */
  public ChannelDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCCChannel = new EntityInsertionAdapter<CCChannel>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indexes 1 to 26 below, so adding or moving a column
        // means changing both the list and every index in bind. OR REPLACE makes a clashing row
        // get deleted and the new one written, rather than the insert failing.
        return "INSERT OR REPLACE INTO `Channel` (`id`,`channelId`,`app`,`name`,`avatar`,`listId`,`buyerId`,`sellerId`,`unreadCount`,`lastMessage`,`lastMessageCreatedAt`,`lastMessageType`,`joinedAt`,`status`,`statusMessage`,`isHidden`,`isMuted`,`itemName`,`itemImage`,`itemPrice`,`userId`,`role`,`category`,`draftMessage`,`metadata`,`itemMetadata`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CCChannel entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getChannelId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getChannelId());
        }
        if (entity.getApp() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getApp());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAvatar());
        }
        if (entity.getListId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getListId());
        }
        if (entity.getBuyerId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBuyerId());
        }
        if (entity.getSellerId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSellerId());
        }
        // unreadCount, lastMessageCreatedAt and joinedAt are primitives, so they are always bound
        // as integers and never as NULL.
        statement.bindLong(9, entity.getUnreadCount());
        if (entity.getLastMessage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLastMessage());
        }
        statement.bindLong(11, entity.getLastMessageCreatedAt());
        if (entity.getLastMessageType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLastMessageType());
        }
        statement.bindLong(13, entity.getJoinedAt());
        if (entity.getStatus() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getStatus());
        }
        if (entity.getStatusMessage() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getStatusMessage());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers map any
        // nonzero value back to true.
        final int _tmp = entity.isHidden() ? 1 : 0;
        statement.bindLong(16, _tmp);
        final int _tmp_1 = entity.isMuted() ? 1 : 0;
        statement.bindLong(17, _tmp_1);
        if (entity.getItemName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getItemName());
        }
        if (entity.getItemImage() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getItemImage());
        }
        if (entity.getItemPrice() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getItemPrice());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getUserId());
        }
        if (entity.getRole() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getRole());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getCategory());
        }
        // The draft message and both maps are stored as text produced by Converters; when a
        // converter returns null the column is set to NULL.
        final String _tmp_2 = Converters.INSTANCE.fromCCDraftMessageToString(entity.getDraftMessage());
        if (_tmp_2 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_2);
        }
        final String _tmp_3 = Converters.INSTANCE.fromHashMap(entity.getMetadata());
        if (_tmp_3 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_3);
        }
        final String _tmp_4 = Converters.INSTANCE.fromHashMap(entity.getItemMetadata());
        if (_tmp_4 == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmp_4);
        }
      }
    };
    this.__deleteAdapterOfCCChannel = new EntityDeletionOrUpdateAdapter<CCChannel>(__db) {
      @Override
      public String createQuery() {
        // Only channelId is matched, so the delete ignores every other field of the entity passed
        // in.
        return "DELETE FROM `Channel` WHERE `channelId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CCChannel entity) {
        if (entity.getChannelId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChannelId());
        }
      }
    };
    this.__updateAdapterOfCCChannel = new EntityDeletionOrUpdateAdapter<CCChannel>(__db) {
      @Override
      public String createQuery() {
        // The first 26 placeholders set the new values and the 27th, in the WHERE clause, selects
        // the rows; both take channelId from the same entity, so this statement cannot change a
        // row's channelId. OR REPLACE resolves a unique-constraint clash by deleting the
        // conflicting row.
        return "UPDATE OR REPLACE `Channel` SET `id` = ?,`channelId` = ?,`app` = ?,`name` = ?,`avatar` = ?,`listId` = ?,`buyerId` = ?,`sellerId` = ?,`unreadCount` = ?,`lastMessage` = ?,`lastMessageCreatedAt` = ?,`lastMessageType` = ?,`joinedAt` = ?,`status` = ?,`statusMessage` = ?,`isHidden` = ?,`isMuted` = ?,`itemName` = ?,`itemImage` = ?,`itemPrice` = ?,`userId` = ?,`role` = ?,`category` = ?,`draftMessage` = ?,`metadata` = ?,`itemMetadata` = ? WHERE `channelId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CCChannel entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getChannelId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getChannelId());
        }
        if (entity.getApp() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getApp());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAvatar());
        }
        if (entity.getListId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getListId());
        }
        if (entity.getBuyerId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBuyerId());
        }
        if (entity.getSellerId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSellerId());
        }
        statement.bindLong(9, entity.getUnreadCount());
        if (entity.getLastMessage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLastMessage());
        }
        statement.bindLong(11, entity.getLastMessageCreatedAt());
        if (entity.getLastMessageType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLastMessageType());
        }
        statement.bindLong(13, entity.getJoinedAt());
        if (entity.getStatus() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getStatus());
        }
        if (entity.getStatusMessage() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getStatusMessage());
        }
        final int _tmp = entity.isHidden() ? 1 : 0;
        statement.bindLong(16, _tmp);
        final int _tmp_1 = entity.isMuted() ? 1 : 0;
        statement.bindLong(17, _tmp_1);
        if (entity.getItemName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getItemName());
        }
        if (entity.getItemImage() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getItemImage());
        }
        if (entity.getItemPrice() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getItemPrice());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getUserId());
        }
        if (entity.getRole() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getRole());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getCategory());
        }
        final String _tmp_2 = Converters.INSTANCE.fromCCDraftMessageToString(entity.getDraftMessage());
        if (_tmp_2 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_2);
        }
        final String _tmp_3 = Converters.INSTANCE.fromHashMap(entity.getMetadata());
        if (_tmp_3 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_3);
        }
        final String _tmp_4 = Converters.INSTANCE.fromHashMap(entity.getItemMetadata());
        if (_tmp_4 == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmp_4);
        }
        // Index 27 feeds the WHERE clause; a null channelId binds NULL, and since NULL equals
        // nothing in SQL no row is updated.
        if (entity.getChannelId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getChannelId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in Channel is removed.
        final String _query = "DELETE FROM Channel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL parameter makes channelId=NULL, which matches no row, so the delete reports 0.
        final String _query = "DELETE FROM Channel WHERE channelId=?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because this class calls Converters.INSTANCE directly instead of having
   * converters supplied to it.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public io.reactivex.rxjava3.core.Completable insertAll(final List<CCChannel> channels) {
    return io.reactivex.rxjava3.core.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction must open before the adapter runs so all the inserts share it.
        __db.beginTransaction();
        try {
          __insertAdapterOfCCChannel.insert(channels);
          // Marks the work to commit; if insert throws, this line is skipped and endTransaction
          // rolls back.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Runs on success and on failure so the transaction is always closed, committing or
          // rolling back depending on the line above.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public PagingSource<Integer, CCChannel> pagingSource(final boolean isAscending) {
    // The same flag is bound to both CASE clauses, so only one ordering direction applies.
    final String _sql = "SELECT * FROM Channel ORDER BY CASE WHEN ? = 1 THEN lastMessageCreatedAt END ASC, CASE WHEN ? = 0 THEN lastMessageCreatedAt END DESC";
    // The flag appears twice in the SQL, so it has to be bound twice, once per placeholder.
    final int _argCount = 2;
    // Takes a query object from Room's pool sized for two arguments; the paging source owns it
    // afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    final int _tmp = isAscending ? 1 : 0;
    // Index 1 is the ascending CASE, index 2 the descending one; both get the same 1 or 0 value.
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = isAscending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    // Passing the table name lets the paging source be invalidated when Channel changes, so pages
    // reload after the writes in this class.
    return new androidx.room.paging.LimitOffsetPagingSource<CCChannel>(_statement, __db, "Channel") {
      @Override
      protected List<CCChannel> convertRows(final Cursor cursor) {
        // Throws if a column is missing from the cursor, which happens when the table schema and
        // this mapping disagree.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
        final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(cursor, "app");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
        final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(cursor, "listId");
        final int _cursorIndexOfBuyerId = CursorUtil.getColumnIndexOrThrow(cursor, "buyerId");
        final int _cursorIndexOfSellerId = CursorUtil.getColumnIndexOrThrow(cursor, "sellerId");
        final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(cursor, "unreadCount");
        final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessage");
        final int _cursorIndexOfLastMessageCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageCreatedAt");
        final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageType");
        final int _cursorIndexOfJoinedAt = CursorUtil.getColumnIndexOrThrow(cursor, "joinedAt");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfStatusMessage = CursorUtil.getColumnIndexOrThrow(cursor, "statusMessage");
        final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
        final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(cursor, "isMuted");
        final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(cursor, "itemName");
        final int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(cursor, "itemImage");
        final int _cursorIndexOfItemPrice = CursorUtil.getColumnIndexOrThrow(cursor, "itemPrice");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
        final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
        final int _cursorIndexOfDraftMessage = CursorUtil.getColumnIndexOrThrow(cursor, "draftMessage");
        final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
        final int _cursorIndexOfItemMetadata = CursorUtil.getColumnIndexOrThrow(cursor, "itemMetadata");
        // Sized from the cursor's row count, which for a page is at most the page's limit.
        final List<CCChannel> _result = new ArrayList<CCChannel>(cursor.getCount());
        while (cursor.moveToNext()) {
          final CCChannel _item;
          final String _tmpId;
          // Text columns are checked for NULL first so a missing value becomes a Java null instead
          // of a string.
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final String _tmpChannelId;
          if (cursor.isNull(_cursorIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = cursor.getString(_cursorIndexOfChannelId);
          }
          final String _tmpApp;
          if (cursor.isNull(_cursorIndexOfApp)) {
            _tmpApp = null;
          } else {
            _tmpApp = cursor.getString(_cursorIndexOfApp);
          }
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          final String _tmpAvatar;
          if (cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
          }
          final String _tmpListId;
          if (cursor.isNull(_cursorIndexOfListId)) {
            _tmpListId = null;
          } else {
            _tmpListId = cursor.getString(_cursorIndexOfListId);
          }
          final String _tmpBuyerId;
          if (cursor.isNull(_cursorIndexOfBuyerId)) {
            _tmpBuyerId = null;
          } else {
            _tmpBuyerId = cursor.getString(_cursorIndexOfBuyerId);
          }
          final String _tmpSellerId;
          if (cursor.isNull(_cursorIndexOfSellerId)) {
            _tmpSellerId = null;
          } else {
            _tmpSellerId = cursor.getString(_cursorIndexOfSellerId);
          }
          final long _tmpUnreadCount;
          // Long columns are read without a NULL check, since their CCChannel fields are
          // primitives.
          _tmpUnreadCount = cursor.getLong(_cursorIndexOfUnreadCount);
          final String _tmpLastMessage;
          if (cursor.isNull(_cursorIndexOfLastMessage)) {
            _tmpLastMessage = null;
          } else {
            _tmpLastMessage = cursor.getString(_cursorIndexOfLastMessage);
          }
          final long _tmpLastMessageCreatedAt;
          _tmpLastMessageCreatedAt = cursor.getLong(_cursorIndexOfLastMessageCreatedAt);
          final String _tmpLastMessageType;
          if (cursor.isNull(_cursorIndexOfLastMessageType)) {
            _tmpLastMessageType = null;
          } else {
            _tmpLastMessageType = cursor.getString(_cursorIndexOfLastMessageType);
          }
          final long _tmpJoinedAt;
          _tmpJoinedAt = cursor.getLong(_cursorIndexOfJoinedAt);
          final String _tmpStatus;
          if (cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = cursor.getString(_cursorIndexOfStatus);
          }
          final String _tmpStatusMessage;
          if (cursor.isNull(_cursorIndexOfStatusMessage)) {
            _tmpStatusMessage = null;
          } else {
            _tmpStatusMessage = cursor.getString(_cursorIndexOfStatusMessage);
          }
          final boolean _tmpIsHidden;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfIsHidden);
          // For example a stored 0 gives false and a stored 1 gives true, matching how bind wrote
          // the flag.
          _tmpIsHidden = _tmp_1 != 0;
          final boolean _tmpIsMuted;
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfIsMuted);
          _tmpIsMuted = _tmp_2 != 0;
          final String _tmpItemName;
          if (cursor.isNull(_cursorIndexOfItemName)) {
            _tmpItemName = null;
          } else {
            _tmpItemName = cursor.getString(_cursorIndexOfItemName);
          }
          final String _tmpItemImage;
          if (cursor.isNull(_cursorIndexOfItemImage)) {
            _tmpItemImage = null;
          } else {
            _tmpItemImage = cursor.getString(_cursorIndexOfItemImage);
          }
          final String _tmpItemPrice;
          if (cursor.isNull(_cursorIndexOfItemPrice)) {
            _tmpItemPrice = null;
          } else {
            _tmpItemPrice = cursor.getString(_cursorIndexOfItemPrice);
          }
          final String _tmpUserId;
          if (cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = cursor.getString(_cursorIndexOfUserId);
          }
          final String _tmpRole;
          if (cursor.isNull(_cursorIndexOfRole)) {
            _tmpRole = null;
          } else {
            _tmpRole = cursor.getString(_cursorIndexOfRole);
          }
          final String _tmpCategory;
          if (cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = cursor.getString(_cursorIndexOfCategory);
          }
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfDraftMessage)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfDraftMessage);
          }
          // The raw text, or null when the column is NULL, is handed to Converters, which decides
          // what a null input turns into.
          final CCDraftMessage _tmpDraftMessage = Converters.INSTANCE.fromStringToCCDraftMessage(_tmp_3);
          final String _tmp_4;
          if (cursor.isNull(_cursorIndexOfMetadata)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(_cursorIndexOfMetadata);
          }
          // metadata and itemMetadata share the same converter and are decoded independently of
          // each other.
          final HashMap<String, Object> _tmpMetadata = Converters.INSTANCE.fromStringToHashMap(_tmp_4);
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfItemMetadata)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfItemMetadata);
          }
          final HashMap<String, Object> _tmpItemMetadata = Converters.INSTANCE.fromStringToHashMap(_tmp_5);
          // Argument order must match the CCChannel constructor; two adjacent String arguments
          // swapped here would still compile but store fields in the wrong places.
          _item = new CCChannel(_tmpId,_tmpChannelId,_tmpApp,_tmpName,_tmpAvatar,_tmpListId,_tmpBuyerId,_tmpSellerId,_tmpUnreadCount,_tmpLastMessage,_tmpLastMessageCreatedAt,_tmpLastMessageType,_tmpJoinedAt,_tmpStatus,_tmpStatusMessage,_tmpIsHidden,_tmpIsMuted,_tmpItemName,_tmpItemImage,_tmpItemPrice,_tmpUserId,_tmpRole,_tmpCategory,_tmpDraftMessage,_tmpMetadata,_tmpItemMetadata);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Single<Integer> countByQuery(final String linkId) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquire hands out the shared compiled statement; it must be released in the finally
        // block so the next caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // The value is bound inside the callable, so each subscription binds afresh before
        // executing.
        if (linkId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, linkId);
        }
        // The delete runs in its own transaction so the row count and the committed result agree.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows the delete removed, for example 1 when
          // a single row has that channelId.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released after endTransaction even when the delete throws.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<CCChannel>> getAll() {
    final String _sql = "SELECT * FROM Channel";
    // The query has no parameters, so it is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createSingle can call this callable once per subscription, so the pooled query must
    // outlive a single run.
    return RxRoom.createSingle(new Callable<List<CCChannel>>() {
      @Override
      public List<CCChannel> call() throws Exception {
        // Runs the query on the shared database; the cursor must be closed in the finally block
        // below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "app");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
          final int _cursorIndexOfBuyerId = CursorUtil.getColumnIndexOrThrow(_cursor, "buyerId");
          final int _cursorIndexOfSellerId = CursorUtil.getColumnIndexOrThrow(_cursor, "sellerId");
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
          final int _cursorIndexOfLastMessageCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageCreatedAt");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfJoinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "joinedAt");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "statusMessage");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
          final int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "itemImage");
          final int _cursorIndexOfItemPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPrice");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDraftMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "draftMessage");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfItemMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "itemMetadata");
          // Column indexes are resolved once before the loop and reused for every row.
          final List<CCChannel> _result = new ArrayList<CCChannel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CCChannel _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final String _tmpApp;
            if (_cursor.isNull(_cursorIndexOfApp)) {
              _tmpApp = null;
            } else {
              _tmpApp = _cursor.getString(_cursorIndexOfApp);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpListId;
            if (_cursor.isNull(_cursorIndexOfListId)) {
              _tmpListId = null;
            } else {
              _tmpListId = _cursor.getString(_cursorIndexOfListId);
            }
            final String _tmpBuyerId;
            if (_cursor.isNull(_cursorIndexOfBuyerId)) {
              _tmpBuyerId = null;
            } else {
              _tmpBuyerId = _cursor.getString(_cursorIndexOfBuyerId);
            }
            final String _tmpSellerId;
            if (_cursor.isNull(_cursorIndexOfSellerId)) {
              _tmpSellerId = null;
            } else {
              _tmpSellerId = _cursor.getString(_cursorIndexOfSellerId);
            }
            final long _tmpUnreadCount;
            _tmpUnreadCount = _cursor.getLong(_cursorIndexOfUnreadCount);
            final String _tmpLastMessage;
            if (_cursor.isNull(_cursorIndexOfLastMessage)) {
              _tmpLastMessage = null;
            } else {
              _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            }
            final long _tmpLastMessageCreatedAt;
            _tmpLastMessageCreatedAt = _cursor.getLong(_cursorIndexOfLastMessageCreatedAt);
            final String _tmpLastMessageType;
            if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
              _tmpLastMessageType = null;
            } else {
              _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            }
            final long _tmpJoinedAt;
            _tmpJoinedAt = _cursor.getLong(_cursorIndexOfJoinedAt);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpStatusMessage;
            if (_cursor.isNull(_cursorIndexOfStatusMessage)) {
              _tmpStatusMessage = null;
            } else {
              _tmpStatusMessage = _cursor.getString(_cursorIndexOfStatusMessage);
            }
            final boolean _tmpIsHidden;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp != 0;
            final boolean _tmpIsMuted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMuted);
            _tmpIsMuted = _tmp_1 != 0;
            final String _tmpItemName;
            if (_cursor.isNull(_cursorIndexOfItemName)) {
              _tmpItemName = null;
            } else {
              _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            }
            final String _tmpItemImage;
            if (_cursor.isNull(_cursorIndexOfItemImage)) {
              _tmpItemImage = null;
            } else {
              _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
            }
            final String _tmpItemPrice;
            if (_cursor.isNull(_cursorIndexOfItemPrice)) {
              _tmpItemPrice = null;
            } else {
              _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDraftMessage)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDraftMessage);
            }
            final CCDraftMessage _tmpDraftMessage = Converters.INSTANCE.fromStringToCCDraftMessage(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMetadata);
            }
            final HashMap<String, Object> _tmpMetadata = Converters.INSTANCE.fromStringToHashMap(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfItemMetadata)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfItemMetadata);
            }
            final HashMap<String, Object> _tmpItemMetadata = Converters.INSTANCE.fromStringToHashMap(_tmp_4);
            _item = new CCChannel(_tmpId,_tmpChannelId,_tmpApp,_tmpName,_tmpAvatar,_tmpListId,_tmpBuyerId,_tmpSellerId,_tmpUnreadCount,_tmpLastMessage,_tmpLastMessageCreatedAt,_tmpLastMessageType,_tmpJoinedAt,_tmpStatus,_tmpStatusMessage,_tmpIsHidden,_tmpIsMuted,_tmpItemName,_tmpItemImage,_tmpItemPrice,_tmpUserId,_tmpRole,_tmpCategory,_tmpDraftMessage,_tmpMetadata,_tmpItemMetadata);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it even when a column lookup or a converter
          // throws.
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
  public Single<Integer> deleteAll() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired before the transaction opens and released after it closes, in the finally
        // block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // For example, a table holding 12 channels yields 12 here.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Release lets the shared statement be handed out again; skipping it would keep it held
          // by this call.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Long> insert(final CCChannel channel) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the same OR REPLACE insert as insertAll, so an existing clashing row is deleted
          // and the new row gets a row ID.
          final long _result = __insertAdapterOfCCChannel.insertAndReturnId(channel);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Rolls back if insertAndReturnId threw before setTransactionSuccessful, otherwise
          // commits.
          __db.endTransaction();
        }
      }
    });
  }
}
