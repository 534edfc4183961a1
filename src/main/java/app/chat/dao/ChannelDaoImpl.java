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

import g4.w1_2;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import n4.k_2;

/**
 * Room-backed DAO for the Channel table. Each write runs in its own transaction inside an Rx
 * source, so nothing reaches the database until the returned Single or Completable is subscribed.
 */
public final class ChannelDaoImpl implements ChannelDao {
  private final RoomDatabase __db;

  /**
   * One prepared adapter per write shape. The insert and update adapters bind fields in the exact
   * column order of their SQL text.
   */
  private final EntityInsertionAdapter<CCChannel> __insertAdapterOfCCChannel;

  private final EntityDeletionOrUpdateAdapter<CCChannel> __deleteAdapterOfCCChannel;

  private final EntityDeletionOrUpdateAdapter<CCChannel> __updateAdapterOfCCChannel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ChannelDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means a row that clashes with an existing row on a uniqueness constraint deletes
    // that row and writes this one whole. Fields are overwritten, not merged, so a partially
    // filled CCChannel blanks out stored values.
    this.__insertAdapterOfCCChannel = new EntityInsertionAdapter<CCChannel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Channel` (`id`,`channelId`,`app`,`name`,`avatar`,`listId`,`buyerId`,`sellerId`,`unreadCount`,`lastMessage`,`lastMessageCreatedAt`,`lastMessageType`,`joinedAt`,`status`,`statusMessage`,`isHidden`,`isMuted`,`itemName`,`itemImage`,`itemPrice`,`userId`,`role`,`category`,`draftMessage`,`metadata`,`itemMetadata`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 26 follow the column list in createQuery. Adding or reordering a column
      // means changing the column list, the placeholder count, this bind order, the update adapter
      // and both row readers together.
      @Override
      public void bind(final k_2 statement, final CCChannel entity) {
        if (entity.getId() == null) {
          statement.k1(1);
        } else {
          statement.L(1, entity.getId());
        }
        if (entity.getChannelId() == null) {
          statement.k1(2);
        } else {
          statement.L(2, entity.getChannelId());
        }
        if (entity.getApp() == null) {
          statement.k1(3);
        } else {
          statement.L(3, entity.getApp());
        }
        if (entity.getName() == null) {
          statement.k1(4);
        } else {
          statement.L(4, entity.getName());
        }
        if (entity.getAvatar() == null) {
          statement.k1(5);
        } else {
          statement.L(5, entity.getAvatar());
        }
        if (entity.getListId() == null) {
          statement.k1(6);
        } else {
          statement.L(6, entity.getListId());
        }
        if (entity.getBuyerId() == null) {
          statement.k1(7);
        } else {
          statement.L(7, entity.getBuyerId());
        }
        if (entity.getSellerId() == null) {
          statement.k1(8);
        } else {
          statement.L(8, entity.getSellerId());
        }
        // unreadCount, lastMessageCreatedAt and joinedAt are read back with getLong and no null
        // check, so they are bound unconditionally.
        statement.x0(9, entity.getUnreadCount());
        if (entity.getLastMessage() == null) {
          statement.k1(10);
        } else {
          statement.L(10, entity.getLastMessage());
        }
        statement.x0(11, entity.getLastMessageCreatedAt());
        if (entity.getLastMessageType() == null) {
          statement.k1(12);
        } else {
          statement.L(12, entity.getLastMessageType());
        }
        statement.x0(13, entity.getJoinedAt());
        if (entity.getStatus() == null) {
          statement.k1(14);
        } else {
          statement.L(14, entity.getStatus());
        }
        if (entity.getStatusMessage() == null) {
          statement.k1(15);
        } else {
          statement.L(15, entity.getStatusMessage());
        }
        // Booleans are stored as 1 or 0. The readers treat any nonzero value as true.
        final int _tmp = entity.isHidden() ? 1 : 0;
        statement.x0(16, _tmp);
        final int _tmp_1 = entity.isMuted() ? 1 : 0;
        statement.x0(17, _tmp_1);
        if (entity.getItemName() == null) {
          statement.k1(18);
        } else {
          statement.L(18, entity.getItemName());
        }
        if (entity.getItemImage() == null) {
          statement.k1(19);
        } else {
          statement.L(19, entity.getItemImage());
        }
        if (entity.getItemPrice() == null) {
          statement.k1(20);
        } else {
          statement.L(20, entity.getItemPrice());
        }
        if (entity.getUserId() == null) {
          statement.k1(21);
        } else {
          statement.L(21, entity.getUserId());
        }
        if (entity.getRole() == null) {
          statement.k1(22);
        } else {
          statement.L(22, entity.getRole());
        }
        if (entity.getCategory() == null) {
          statement.k1(23);
        } else {
          statement.L(23, entity.getCategory());
        }
        // The draft message and both metadata maps are stored as strings from Converters. A null
        // result takes the null branch. The to* converters used by the readers must accept
        // whatever these from* calls produce, or stored values will not read back.
        final String _tmp_2 = Converters.INSTANCE.fromCCDraftMessage(entity.getDraftMessage());
        if (_tmp_2 == null) {
          statement.k1(24);
        } else {
          statement.L(24, _tmp_2);
        }
        final String _tmp_3 = Converters.INSTANCE.fromHashMap(entity.getMetadata());
        if (_tmp_3 == null) {
          statement.k1(25);
        } else {
          statement.L(25, _tmp_3);
        }
        final String _tmp_4 = Converters.INSTANCE.fromHashMap(entity.getItemMetadata());
        if (_tmp_4 == null) {
          statement.k1(26);
        } else {
          statement.L(26, _tmp_4);
        }
      }
    };
    // Rows are matched on channelId only, not on id. If channelId is null, the comparison `= NULL`
    // is never true in SQL, so nothing is deleted.
    this.__deleteAdapterOfCCChannel = new EntityDeletionOrUpdateAdapter<CCChannel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Channel` WHERE `channelId` = ?";
      }

      @Override
      public void bind(final k_2 statement, final CCChannel entity) {
        if (entity.getChannelId() == null) {
          statement.k1(1);
        } else {
          statement.L(1, entity.getChannelId());
        }
      }
    };
    // OR REPLACE applies here too. If the new values clash with a uniqueness constraint held by
    // another row, that other row is removed.
    this.__updateAdapterOfCCChannel = new EntityDeletionOrUpdateAdapter<CCChannel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `Channel` SET `id` = ?,`channelId` = ?,`app` = ?,`name` = ?,`avatar` = ?,`listId` = ?,`buyerId` = ?,`sellerId` = ?,`unreadCount` = ?,`lastMessage` = ?,`lastMessageCreatedAt` = ?,`lastMessageType` = ?,`joinedAt` = ?,`status` = ?,`statusMessage` = ?,`isHidden` = ?,`isMuted` = ?,`itemName` = ?,`itemImage` = ?,`itemPrice` = ?,`userId` = ?,`role` = ?,`category` = ?,`draftMessage` = ?,`metadata` = ?,`itemMetadata` = ? WHERE `channelId` = ?";
      }

      // channelId is bound twice, as a new value at 2 and as the match key at 27. The matched row
      // therefore keeps its channelId, and this adapter cannot move a row to a different
      // channelId.
      @Override
      public void bind(final k_2 statement, final CCChannel entity) {
        if (entity.getId() == null) {
          statement.k1(1);
        } else {
          statement.L(1, entity.getId());
        }
        if (entity.getChannelId() == null) {
          statement.k1(2);
        } else {
          statement.L(2, entity.getChannelId());
        }
        if (entity.getApp() == null) {
          statement.k1(3);
        } else {
          statement.L(3, entity.getApp());
        }
        if (entity.getName() == null) {
          statement.k1(4);
        } else {
          statement.L(4, entity.getName());
        }
        if (entity.getAvatar() == null) {
          statement.k1(5);
        } else {
          statement.L(5, entity.getAvatar());
        }
        if (entity.getListId() == null) {
          statement.k1(6);
        } else {
          statement.L(6, entity.getListId());
        }
        if (entity.getBuyerId() == null) {
          statement.k1(7);
        } else {
          statement.L(7, entity.getBuyerId());
        }
        if (entity.getSellerId() == null) {
          statement.k1(8);
        } else {
          statement.L(8, entity.getSellerId());
        }
        statement.x0(9, entity.getUnreadCount());
        if (entity.getLastMessage() == null) {
          statement.k1(10);
        } else {
          statement.L(10, entity.getLastMessage());
        }
        statement.x0(11, entity.getLastMessageCreatedAt());
        if (entity.getLastMessageType() == null) {
          statement.k1(12);
        } else {
          statement.L(12, entity.getLastMessageType());
        }
        statement.x0(13, entity.getJoinedAt());
        if (entity.getStatus() == null) {
          statement.k1(14);
        } else {
          statement.L(14, entity.getStatus());
        }
        if (entity.getStatusMessage() == null) {
          statement.k1(15);
        } else {
          statement.L(15, entity.getStatusMessage());
        }
        final int _tmp = entity.isHidden() ? 1 : 0;
        statement.x0(16, _tmp);
        final int _tmp_1 = entity.isMuted() ? 1 : 0;
        statement.x0(17, _tmp_1);
        if (entity.getItemName() == null) {
          statement.k1(18);
        } else {
          statement.L(18, entity.getItemName());
        }
        if (entity.getItemImage() == null) {
          statement.k1(19);
        } else {
          statement.L(19, entity.getItemImage());
        }
        if (entity.getItemPrice() == null) {
          statement.k1(20);
        } else {
          statement.L(20, entity.getItemPrice());
        }
        if (entity.getUserId() == null) {
          statement.k1(21);
        } else {
          statement.L(21, entity.getUserId());
        }
        if (entity.getRole() == null) {
          statement.k1(22);
        } else {
          statement.L(22, entity.getRole());
        }
        if (entity.getCategory() == null) {
          statement.k1(23);
        } else {
          statement.L(23, entity.getCategory());
        }
        final String _tmp_2 = Converters.INSTANCE.fromCCDraftMessage(entity.getDraftMessage());
        if (_tmp_2 == null) {
          statement.k1(24);
        } else {
          statement.L(24, _tmp_2);
        }
        final String _tmp_3 = Converters.INSTANCE.fromHashMap(entity.getMetadata());
        if (_tmp_3 == null) {
          statement.k1(25);
        } else {
          statement.L(25, _tmp_3);
        }
        final String _tmp_4 = Converters.INSTANCE.fromHashMap(entity.getItemMetadata());
        if (_tmp_4 == null) {
          statement.k1(26);
        } else {
          statement.L(26, _tmp_4);
        }
        // With a null channelId, the WHERE clause matches no row and the update changes nothing.
        if (entity.getChannelId() == null) {
          statement.k1(27);
        } else {
          statement.L(27, entity.getChannelId());
        }
      }
    };
    // No WHERE clause, so every Channel row is removed.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Channel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Channel WHERE channelId=?";
        return _query;
      }
    };
  }

  /**
   * Converters is reached through its INSTANCE, so no converter classes are listed here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public io.reactivex.rxjava3.core.Completable insertAll(final List<CCChannel> channels) {
    // The list goes in under a single transaction. If any element throws, endTransaction runs
    // without setTransactionSuccessful and none of the list is kept. An empty list commits with no
    // change.
    return io.reactivex.rxjava3.core.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfCCChannel.insert(channels);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public w1_2<Integer, CCChannel> pagingSource(final boolean isAscending) {
    // The same flag is bound to both CASE clauses, so only one ordering direction applies.
    final String _sql = "SELECT * FROM Channel ORDER BY CASE WHEN ? = 1 THEN lastMessageCreatedAt END ASC, CASE WHEN ? = 0 THEN lastMessageCreatedAt END DESC";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Worked example: with isAscending true, both placeholders get 1. The first CASE yields the
    // timestamp, and the second yields NULL for every row, so only the ASC key sorts. With false,
    // both get 0 and only the DESC key sorts. Rows with equal lastMessageCreatedAt have no
    // secondary key, so their relative order is left to SQLite.
    final int _tmp = isAscending ? 1 : 0;
    _statement.x0(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = isAscending ? 1 : 0;
    _statement.x0(_argIndex, _tmp_1);
    // The table name passed here is what the paging source watches. Any write to Channel
    // invalidates it and a fresh source is needed. Pages come from LIMIT and OFFSET, so rows added
    // or removed between loads shift later pages.
    return new androidx.room.paging.LimitOffsetPagingSource<CCChannel>(_statement, __db, "Channel") {
      @Override
      protected List<CCChannel> convertRows(final Cursor cursor) {
        // Column indices are resolved by name once per page, before the loop, so the SELECT *
        // column order does not need to match the constructor order.
        final int _cursorIndexOfId = l4.b_2.e(cursor, "id");
        final int _cursorIndexOfChannelId = l4.b_2.e(cursor, "channelId");
        final int _cursorIndexOfApp = l4.b_2.e(cursor, "app");
        final int _cursorIndexOfName = l4.b_2.e(cursor, "name");
        final int _cursorIndexOfAvatar = l4.b_2.e(cursor, "avatar");
        final int _cursorIndexOfListId = l4.b_2.e(cursor, "listId");
        final int _cursorIndexOfBuyerId = l4.b_2.e(cursor, "buyerId");
        final int _cursorIndexOfSellerId = l4.b_2.e(cursor, "sellerId");
        final int _cursorIndexOfUnreadCount = l4.b_2.e(cursor, "unreadCount");
        final int _cursorIndexOfLastMessage = l4.b_2.e(cursor, "lastMessage");
        final int _cursorIndexOfLastMessageCreatedAt = l4.b_2.e(cursor, "lastMessageCreatedAt");
        final int _cursorIndexOfLastMessageType = l4.b_2.e(cursor, "lastMessageType");
        final int _cursorIndexOfJoinedAt = l4.b_2.e(cursor, "joinedAt");
        final int _cursorIndexOfStatus = l4.b_2.e(cursor, "status");
        final int _cursorIndexOfStatusMessage = l4.b_2.e(cursor, "statusMessage");
        final int _cursorIndexOfIsHidden = l4.b_2.e(cursor, "isHidden");
        final int _cursorIndexOfIsMuted = l4.b_2.e(cursor, "isMuted");
        final int _cursorIndexOfItemName = l4.b_2.e(cursor, "itemName");
        final int _cursorIndexOfItemImage = l4.b_2.e(cursor, "itemImage");
        final int _cursorIndexOfItemPrice = l4.b_2.e(cursor, "itemPrice");
        final int _cursorIndexOfUserId = l4.b_2.e(cursor, "userId");
        final int _cursorIndexOfRole = l4.b_2.e(cursor, "role");
        final int _cursorIndexOfCategory = l4.b_2.e(cursor, "category");
        final int _cursorIndexOfDraftMessage = l4.b_2.e(cursor, "draftMessage");
        final int _cursorIndexOfMetadata = l4.b_2.e(cursor, "metadata");
        final int _cursorIndexOfItemMetadata = l4.b_2.e(cursor, "itemMetadata");
        // Sized from the cursor row count. A page with no rows yields an empty list, not null.
        final List<CCChannel> _result = new ArrayList<CCChannel>(cursor.getCount());
        while (cursor.moveToNext()) {
          final CCChannel _item;
          final String _tmpId;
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
          // Long and boolean columns skip the isNull check because the CCChannel constructor takes
          // primitives for them.
          final long _tmpUnreadCount;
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
          // When the column is NULL, the converter receives null. What comes back then is up to
          // Converters.
          final CCDraftMessage _tmpDraftMessage = Converters.INSTANCE.toCCDraftMessage(_tmp_3);
          final String _tmp_4;
          if (cursor.isNull(_cursorIndexOfMetadata)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(_cursorIndexOfMetadata);
          }
          final HashMap<String, Object> _tmpMetadata = Converters.INSTANCE.toHashMap(_tmp_4);
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfItemMetadata)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfItemMetadata);
          }
          final HashMap<String, Object> _tmpItemMetadata = Converters.INSTANCE.toHashMap(_tmp_5);
          // Constructor arguments follow the table's column order. This call must change with any
          // schema change to CCChannel.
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
        // The id is bound before the transaction opens. The statement is shared, so it must go
        // back through release on every path.
        final k_2 _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        if (linkId == null) {
          _stmt.k1(_argIndex);
        } else {
          _stmt.L(_argIndex, linkId);
        }
        // The statement runs inside its own transaction, so a failure leaves the table unchanged.
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.V();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction comes before release so the statement is not handed to another caller
          // while this transaction is still open.
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<CCChannel>> getAll() {
    final String _sql = "SELECT * FROM Channel";
    // The query takes no arguments. It is prepared once per getAll call, not once per
    // subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return k4.b_2.b(new Callable<List<CCChannel>>() {
      @Override
      public List<CCChannel> call() throws Exception {
        // Every row of Channel is loaded into memory in one pass. An empty table gives an empty
        // list.
        final Cursor _cursor = l4.c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = l4.b_2.e(_cursor, "id");
          final int _cursorIndexOfChannelId = l4.b_2.e(_cursor, "channelId");
          final int _cursorIndexOfApp = l4.b_2.e(_cursor, "app");
          final int _cursorIndexOfName = l4.b_2.e(_cursor, "name");
          final int _cursorIndexOfAvatar = l4.b_2.e(_cursor, "avatar");
          final int _cursorIndexOfListId = l4.b_2.e(_cursor, "listId");
          final int _cursorIndexOfBuyerId = l4.b_2.e(_cursor, "buyerId");
          final int _cursorIndexOfSellerId = l4.b_2.e(_cursor, "sellerId");
          final int _cursorIndexOfUnreadCount = l4.b_2.e(_cursor, "unreadCount");
          final int _cursorIndexOfLastMessage = l4.b_2.e(_cursor, "lastMessage");
          final int _cursorIndexOfLastMessageCreatedAt = l4.b_2.e(_cursor, "lastMessageCreatedAt");
          final int _cursorIndexOfLastMessageType = l4.b_2.e(_cursor, "lastMessageType");
          final int _cursorIndexOfJoinedAt = l4.b_2.e(_cursor, "joinedAt");
          final int _cursorIndexOfStatus = l4.b_2.e(_cursor, "status");
          final int _cursorIndexOfStatusMessage = l4.b_2.e(_cursor, "statusMessage");
          final int _cursorIndexOfIsHidden = l4.b_2.e(_cursor, "isHidden");
          final int _cursorIndexOfIsMuted = l4.b_2.e(_cursor, "isMuted");
          final int _cursorIndexOfItemName = l4.b_2.e(_cursor, "itemName");
          final int _cursorIndexOfItemImage = l4.b_2.e(_cursor, "itemImage");
          final int _cursorIndexOfItemPrice = l4.b_2.e(_cursor, "itemPrice");
          final int _cursorIndexOfUserId = l4.b_2.e(_cursor, "userId");
          final int _cursorIndexOfRole = l4.b_2.e(_cursor, "role");
          final int _cursorIndexOfCategory = l4.b_2.e(_cursor, "category");
          final int _cursorIndexOfDraftMessage = l4.b_2.e(_cursor, "draftMessage");
          final int _cursorIndexOfMetadata = l4.b_2.e(_cursor, "metadata");
          final int _cursorIndexOfItemMetadata = l4.b_2.e(_cursor, "itemMetadata");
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
            final CCDraftMessage _tmpDraftMessage = Converters.INSTANCE.toCCDraftMessage(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMetadata);
            }
            final HashMap<String, Object> _tmpMetadata = Converters.INSTANCE.toHashMap(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfItemMetadata)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfItemMetadata);
            }
            final HashMap<String, Object> _tmpItemMetadata = Converters.INSTANCE.toHashMap(_tmp_4);
            _item = new CCChannel(_tmpId,_tmpChannelId,_tmpApp,_tmpName,_tmpAvatar,_tmpListId,_tmpBuyerId,_tmpSellerId,_tmpUnreadCount,_tmpLastMessage,_tmpLastMessageCreatedAt,_tmpLastMessageType,_tmpJoinedAt,_tmpStatus,_tmpStatusMessage,_tmpIsHidden,_tmpIsMuted,_tmpItemName,_tmpItemImage,_tmpItemPrice,_tmpUserId,_tmpRole,_tmpCategory,_tmpDraftMessage,_tmpMetadata,_tmpItemMetadata);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.k();
      }
    });
  }

  @Override
  public Single<Integer> deleteAll() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is acquired outside the try block. It is released in finally after
        // endTransaction, so a failed delete still returns it.
        final k_2 _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.V();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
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
        // The result is the SQLite row id of the written row. Because of OR REPLACE, a clashing
        // row is deleted and a new one inserted, so the row id can differ from the one the channel
        // had before.
        __db.beginTransaction();
        try {
          final long _result = __insertAdapterOfCCChannel.insertAndReturnId(channel);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
