/*
 * Keeps a local SQLite cache of chat rooms and messages. Each row stores a few plain columns used
 * for filtering and sorting, plus a json column holding the whole serialized object; every read
 * selects only that json column and deserializes it. One shared instance is created by init and
 * returned by getInstance, which throws until init has run. Every read and write calls open(),
 * takes the handle from getDb(), and calls close() in a finally block, so the helper is reopened
 * for each operation.
 */
package com.rennorix.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.rennorix.sdk.Utility;
import com.rennorix.sdk.Validate;
import com.rennorix.sdk.core.CCMessage;
import com.rennorix.sdk.core.CCRoom;
import com.rennorix.sdk.core.CCUser;
import com.rennorix.sdk.core.Cafe;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * All instance methods work on the static cafeDB field rather than on this. They behave the same
 * whichever reference they are called through, as long as init has run.
 */
public class CafeDB extends DatabaseManagerV2 {

    /**
     * Private, so the only way to build an instance is init().
     */
    private CafeDB(Context context, String DATABASE_NAME, int DATABASE_VERSION) {
        super(context, DATABASE_NAME, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The messages table has no unique or primary key constraint, so nothing stops duplicate
        // rows. saveMessageData therefore looks a message up itself to choose between update and
        // insert.
        String CREATE_CCMESSAGE_TABLE = "CREATE TABLE " + DBConstant.CCMESSAGE_TABLE
                + "(" + DBConstant.CCMESSAGE_objectId + " TEXT"
                + "," + DBConstant.CCMESSAGE_text + " TEXT"
                + "," + DBConstant.CCMESSAGE_roomId + " TEXT"
                + "," + DBConstant.CCMESSAGE_senderId + " TEXT"
                + "," + DBConstant.CCMESSAGE_clientCreatedTime + " TEXT"
                + "," + DBConstant.CCMESSAGE_createdTime + " TEXT"
                + "," + DBConstant.CCMESSAGE_updatedTime + " TEXT"
                + "," + DBConstant.CCMESSAGE_receiversIds + " TEXT"
                + "," + DBConstant.CCMESSAGE_JSON + " TEXT)";

        // The UNIQUE on _id is what lets saveRoomData use CONFLICT_REPLACE. Saving a room whose
        // objectId is already stored replaces that row instead of adding a second one.
        String CREATE_CCROOM_TABLE = "CREATE TABLE " + DBConstant.CCROOM_TABLE
                + "(" + DBConstant.CCROOM_objectId + " TEXT UNIQUE"
                + "," + DBConstant.CCROOM_roomName + " TEXT"
                + "," + DBConstant.CCROOM_productId + " TEXT"
                + "," + DBConstant.CCROOM_membersIds + " TEXT"
                + "," + DBConstant.CCROOM_lastMessage + " TEXT"
                + "," + DBConstant.CCROOM_createdTime + " TEXT"
                + "," + DBConstant.CCROOM_updatedTime + " TEXT"
                + "," + DBConstant.CCROOM_roomDetail + " TEXT"
                + "," + DBConstant.CCROOM_membersIdsStatus + " TEXT"
                + "," + DBConstant.CCROOM_seller + " TEXT"
                + "," + DBConstant.CCROOM_buyer + " TEXT"
                + "," + DBConstant.CCROOM_deleted + " boolean"
                + "," + DBConstant.CCROOM_archived + " boolean"
                + "," + DBConstant.CCROOM_JSON + " TEXT)";

        SQLiteInstrumentation.execSQL(db,CREATE_CCMESSAGE_TABLE);
        SQLiteInstrumentation.execSQL(db,CREATE_CCROOM_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables and recreates them empty, so all cached rooms and
        // messages are lost. There is no column-by-column migration.
        SQLiteInstrumentation.execSQL(db,"DROP TABLE IF EXISTS " + DBConstant.CCROOM_TABLE);
        SQLiteInstrumentation.execSQL(db,"DROP TABLE IF EXISTS " + DBConstant.CCMESSAGE_TABLE);
        onCreate(db);
    }

    private static CafeDB cafeDB;

    public static void init(Context context) {
        // Each call builds a new helper and replaces any earlier shared instance.
        cafeDB = new CafeDB(context, DBConstant.DATABASE_NAME, DBConstant.DATABASE_VERSION);

        Cafe.makeLog(Log.DEBUG, "init db");
    }

    /**
     * Throws IllegalStateException if init has not run, rather than returning null.
     */
    public static synchronized CafeDB getInstance() {
        if (cafeDB == null) {
            throw new IllegalStateException("must call CafeDB.init(context) before call getInstance");
        }
        return cafeDB;
    }

    // Doubles single quotes so a value can be placed inside a quoted SQL literal.
    private static String escape(String value) {
        // Example: O'Brien becomes O''Brien, so the text stays inside one quoted literal. A null
        // input stays null, and StringBuilder then appends the four letters null.
        return value == null ? null : value.replace("'", "''");
    }

    public List<CCRoom> queryListRooms(@Nullable String where, @Nullable Integer page, @Nullable Integer limit) {
        List<CCRoom> list = new ArrayList<>();

        // An empty string means no LIMIT clause. When page is null, limit is ignored entirely.
        String queryLimit = "";
        if (page != null) {
            // SQLite reads "a,b" as skip a rows, then return at most b. For example, page 20 with
            // limit 10 gives "20,10", which returns rows 21 to 30 of the ordering. Page 20 with a
            // null limit returns every row after the first 20.
            queryLimit = page + "," + (limit != null ? limit : Long.MAX_VALUE);
        }
        try {
            cafeDB.open();
            SQLiteDatabase db = cafeDB.getDb();
            // The where text is passed with no bound arguments, so callers must quote and escape
            // values themselves. Rows come back by updated_time descending, compared as TEXT
            // because the column is declared TEXT.
            Cursor cursor = SQLiteInstrumentation.query(db,
                    DBConstant.CCROOM_TABLE,
                    new String[]{
                            DBConstant.CCROOM_JSON
                    },
                    where,
                    null,
                    null,
                    null,
                    DBConstant.CCROOM_updatedTime + " DESC",
                    queryLimit);
            // moveToFirst returns false on an empty result, so an empty list is returned without
            // entering the loop.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String json = cursor.getString(cursor.getColumnIndex(DBConstant.CCROOM_JSON));
                    CCRoom ccRoom = CCRoom.deserializeObject(json);
                    list.add(ccRoom);

                    cursor.moveToNext();
                }
            }
            cursor.close();
        } finally {
            cafeDB.close();
        }

        return list;
    }

    /**
     * Rejects a null or empty buyerId before any SQL is built. Otherwise it builds
     * buyer_id='<escaped id>' and reuses queryListRooms for paging and ordering.
     */
    public List<CCRoom> queryListRoomsAsBuyer(@NonNull String buyerId, @Nullable Integer page, @Nullable Integer limit) {
        Validate.notNullOrEmpty(buyerId, "buyerId");

        StringBuilder whereBuilder = new StringBuilder();
        whereBuilder.append(DBConstant.CCROOM_buyer);
        whereBuilder.append("=");
        whereBuilder.append("\'").append(escape(buyerId)).append("\'");

        return queryListRooms(whereBuilder.toString(), page, limit);
    }

    /**
     * Same as the buyer query but filters on seller_id.
     */
    public List<CCRoom> queryListRoomsAsSeller(@NonNull String sellerId, @Nullable Integer page, @Nullable Integer limit) {
        Validate.notNullOrEmpty(sellerId, "sellerId");

        StringBuilder whereBuilder = new StringBuilder();
        whereBuilder.append(DBConstant.CCROOM_seller);
        whereBuilder.append("=");
        whereBuilder.append("\'").append(escape(sellerId)).append("\'");

        return queryListRooms(whereBuilder.toString(), page, limit);
    }

    /**
     * Returns a room's messages older than lastTime, or the latest ones if lastTime is null or
     * empty. At most limit rows are returned, and the final list is ordered oldest first.
     */
    public List<CCMessage> queryMessageHistory(@NonNull String room_id, @Nullable String lastTime, @Nullable Integer limit) {
        Validate.notNullOrEmpty(room_id, "room_id");

        List<CCMessage> list = new ArrayList<>();

        StringBuilder whereBuilder = new StringBuilder();
        whereBuilder.append(DBConstant.CCMESSAGE_roomId);
        whereBuilder.append("=");
        whereBuilder.append("\'").append(escape(room_id)).append("\'");

        String[] whereArgs = null;
        // lastTime is bound through the ? placeholder instead of being quoted inline. Only rows
        // whose created_time sorts strictly before it as text are kept.
        if (!Validate.isNullOrEmpty(lastTime)) {
            whereBuilder.append(" AND ").append(DBConstant.CCMESSAGE_createdTime);
            whereBuilder.append("<?");
            whereArgs = new String[]{lastTime};
        }

        // Drops rows whose _id is an empty string. Rows with a NULL _id are dropped too, because
        // comparing NULL with != yields NULL, which SQL treats as false.
        whereBuilder.append(" AND ").append(DBConstant.CCMESSAGE_objectId).append(" != \'\'");

        try {
            cafeDB.open();
            SQLiteDatabase db = cafeDB.getDb();
            // A null limit passes a null LIMIT, so every matching row is read.
            Cursor cursor = SQLiteInstrumentation.query(db,
                    DBConstant.CCMESSAGE_TABLE,
                    new String[]{
                            DBConstant.CCMESSAGE_JSON
                    },
                    whereBuilder.toString(),
                    whereArgs,
                    null,
                    null,
                    DBConstant.CCMESSAGE_createdTime + " DESC",
                    limit != null ? String.valueOf(limit) : null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    CCMessage ccMessage = CCMessage.deserializeObject(cursor.getString(cursor.getColumnIndex(DBConstant.CCMESSAGE_JSON)));
                    // rows come newest first; inserting at the front yields oldest-first order
                    list.add(0, ccMessage);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } finally {
            cafeDB.close();
        }
        return list;
    }

    /**
     * Returns at most 10 messages in the room sent by the current user, newest first; unlike
     * queryMessageHistory, the order is not reversed. The current user's id is read on every call,
     * so getCurrentUser() must return a user. A null roomId becomes the literal 'null' in the
     * filter.
     */
    public List<CCMessage> queryMessagesByRoomId(@Nullable String roomId) {
        List<CCMessage> result = new ArrayList<>();

        StringBuilder whereBuilder = new StringBuilder();
        whereBuilder.append(DBConstant.CCMESSAGE_roomId);
        whereBuilder.append("=");
        whereBuilder.append("\'").append(escape(roomId)).append("\'");
        whereBuilder.append(" AND ").append(DBConstant.CCMESSAGE_senderId).append("=");
        whereBuilder.append("\'").append(escape(CCUser.getCurrentUser().getObjectId())).append("\'");
        try {
            cafeDB.open();
            SQLiteDatabase db = cafeDB.getDb();
            Cursor cursor = SQLiteInstrumentation.query(db,
                    DBConstant.CCMESSAGE_TABLE,
                    new String[]{
                            DBConstant.CCMESSAGE_JSON
                    },
                    whereBuilder.toString(),
                    null,
                    null,
                    null,
                    DBConstant.CCMESSAGE_createdTime + " DESC",
                    "10");
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String json = cursor.getString(cursor.getColumnIndex(DBConstant.CCMESSAGE_JSON));
                    result.add(CCMessage.deserializeObject(json));
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } finally {
            cafeDB.close();
        }

        return result;
    }

    @Nullable
    public CCMessage queryMessage(@NonNull CCMessage ccMessage) {
        Validate.notNull(ccMessage, "ccMessage");

        StringBuilder whereBuilder = new StringBuilder();
        if (Validate.isNullOrEmpty(ccMessage.getClientCreatedTime())) {
            whereBuilder.append(DBConstant.CCMESSAGE_objectId);
            whereBuilder.append("=");
            whereBuilder.append("\'").append(escape(ccMessage.getObjectId())).append("\'");
        } else {
            whereBuilder.append(DBConstant.CCMESSAGE_clientCreatedTime);
            whereBuilder.append("=");
            whereBuilder.append("\'").append(escape(ccMessage.getClientCreatedTime())).append("\'");
        }

        return queryMessageData(whereBuilder.toString());
    }

    @Nullable
    public CCMessage queryMessageData(@Nullable String where) {
        CCMessage result = null;
        try {
            cafeDB.open();
            SQLiteDatabase db = cafeDB.getDb();
            Cursor cursor = SQLiteInstrumentation.query(db,
                    DBConstant.CCMESSAGE_TABLE,
                    new String[]{
                            DBConstant.CCMESSAGE_JSON
                    },
                    where,
                    null,
                    null,
                    null,
                    null,
                    "1");
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String json = cursor.getString(cursor.getColumnIndex(DBConstant.CCMESSAGE_JSON));
                    result = CCMessage.deserializeObject(json);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } finally {
            cafeDB.close();
        }

        return result;
    }

    /**
     * Copies searchable fields into columns and the full object into json, then inserts with
     * REPLACE so an existing room with the same _id is overwritten.
     */
    public void saveRoomData(@NonNull CCRoom data) {
        Validate.notNull(data, "data");

        ContentValues contentValues = new ContentValues();
        contentValues.put(DBConstant.CCROOM_objectId, data.getObjectId());
        contentValues.put(DBConstant.CCROOM_productId, data.getProductId());
        // Member ids are flattened into one comma-joined string. The list itself is still
        // recoverable from the json column.
        contentValues.put(DBConstant.CCROOM_membersIds, Utility.joinString(",", data.getMembersIds()));
        // Only the last message's objectId is stored, not the message. When there is no last
        // message the column is not set, and because REPLACE rewrites the whole row, the column
        // ends up NULL.
        if (data.getLastMessage() != null) {
            contentValues.put(DBConstant.CCROOM_lastMessage, data.getLastMessage().getObjectId());
        }
        contentValues.put(DBConstant.CCROOM_createdTime, data.getCreatedTime());
        contentValues.put(DBConstant.CCROOM_updatedTime, data.getUpdatedTime());
        contentValues.put(DBConstant.CCROOM_buyer, data.getBuyerId());
        contentValues.put(DBConstant.CCROOM_seller, data.getSellerId());
        // Stored in columns declared boolean. SQLite gives these numeric affinity, so they hold 1
        // or 0.
        contentValues.put(DBConstant.CCROOM_deleted, data.isDeleted());
        contentValues.put(DBConstant.CCROOM_archived, data.isArchived());
        contentValues.put(DBConstant.CCROOM_JSON, CCRoom.serializeObject(data));

        try {
            cafeDB.open();
            SQLiteDatabase db = cafeDB.getDb();
            SQLiteInstrumentation.insertWithOnConflict(db,
                    DBConstant.CCROOM_TABLE,
                    null,
                    contentValues,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            cafeDB.close();
        }
    }

    public void saveMessageData(@NonNull CCMessage data) {
        Validate.notNull(data, "data");

        StringBuilder whereBuilder = new StringBuilder();
        if (Validate.isNullOrEmpty(data.getClientCreatedTime())) {
            whereBuilder.append(DBConstant.CCMESSAGE_objectId);
            whereBuilder.append("=");
            whereBuilder.append("\'").append(data.getObjectId()).append("\'");
        } else {
            whereBuilder.append(DBConstant.CCMESSAGE_clientCreatedTime);
            whereBuilder.append("=");
            whereBuilder.append("\'").append(data.getClientCreatedTime()).append("\'");
        }

        // Looks up any stored copy using the same client-time-or-objectId key as queryMessage. The
        // two-argument overload then updates when a copy is found and inserts when none is.
        CCMessage query = queryMessage(data);
        saveMessageData(query, data);
    }

    /**
     * dataOld only decides between update and insert; none of its fields are read. The update
     * matches rows by dataNew's key.
     */
    public void saveMessageData(@Nullable CCMessage dataOld, @NonNull CCMessage dataNew) {
        Validate.notNull(dataNew, "dataNew");

        ContentValues contentValues = new ContentValues();
        contentValues.put(DBConstant.CCMESSAGE_objectId, dataNew.getObjectId());
        contentValues.put(DBConstant.CCMESSAGE_text, dataNew.getText());
        contentValues.put(DBConstant.CCMESSAGE_roomId, dataNew.getRoomId());
        contentValues.put(DBConstant.CCMESSAGE_senderId, dataNew.getSenderId());
        contentValues.put(DBConstant.CCMESSAGE_clientCreatedTime, dataNew.getClientCreatedTime());
        contentValues.put(DBConstant.CCMESSAGE_createdTime, dataNew.getCreatedTime());
        contentValues.put(DBConstant.CCMESSAGE_updatedTime, dataNew.getUpdatedTime());
        contentValues.put(DBConstant.CCMESSAGE_receiversIds, Utility.joinString(",", dataNew.getReceiversIds()));
        contentValues.put(DBConstant.CCMESSAGE_JSON, CCMessage.serializeObject(dataNew));

        if (dataOld != null) {
            StringBuilder whereBuilder = new StringBuilder();
            // Uses the same key rule as queryMessage. A message saved with a client time and later
            // saved again with its server objectId still matches by client time, as long as
            // clientCreatedTime is still set.
            if (Validate.isNullOrEmpty(dataNew.getClientCreatedTime())) {
                whereBuilder.append(DBConstant.CCMESSAGE_objectId);
                whereBuilder.append("=");
                whereBuilder.append("\'").append(escape(dataNew.getObjectId())).append("\'");
            } else {
                whereBuilder.append(DBConstant.CCMESSAGE_clientCreatedTime);
                whereBuilder.append("=");
                whereBuilder.append("\'").append(escape(dataNew.getClientCreatedTime())).append("\'");
            }

            try {
                cafeDB.open();
                SQLiteDatabase db = cafeDB.getDb();
                // Every column, _id included, is overwritten, so a stored copy takes on the new
                // objectId and json. All rows matching the key are updated.
                SQLiteInstrumentation.update(db,
                        DBConstant.CCMESSAGE_TABLE,
                        contentValues,
                        whereBuilder.toString(),
                        null);
            } finally {
                cafeDB.close();
            }
        } else {
            try {
                cafeDB.open();
                SQLiteDatabase db = cafeDB.getDb();
                // Plain insert with no conflict handling. Calling this overload directly with a
                // null dataOld for an already stored message adds a duplicate row.
                SQLiteInstrumentation.insert(db,
                        DBConstant.CCMESSAGE_TABLE,
                        null,
                        contentValues);
            } finally {
                cafeDB.close();
            }
        }
    }

    /**
     * Clears the rooms table only; cached messages are kept.
     */
    public void deleteRooms() {
        try {
            cafeDB.open();
            SQLiteDatabase db = cafeDB.getDb();
            SQLiteInstrumentation.delete(db,
                    DBConstant.CCROOM_TABLE,
                    null,
                    null);
        } finally {
            cafeDB.close();
        }
    }

    /**
     * Deletes the room row matching the room's objectId and leaves its messages in place.
     */
    public void deleteRoom(@NonNull CCRoom data) {
        Validate.notNull(data, "data");

        StringBuilder whereBuilder = new StringBuilder();
        whereBuilder.append(DBConstant.CCROOM_objectId);
        whereBuilder.append("=");
        whereBuilder.append("\'").append(escape(data.getObjectId())).append("\'");
        try {
            cafeDB.open();
            SQLiteDatabase db = cafeDB.getDb();
            SQLiteInstrumentation.delete(db,
                    DBConstant.CCROOM_TABLE,
                    whereBuilder.toString(),
                    null);
        } finally {
            cafeDB.close();
        }
    }

    /**
     * Deletes the room row and every message whose room_id equals the room's objectId, both within
     * one open and close.
     */
    public void deleteRoomAndData(@NonNull CCRoom data) {
        Validate.notNull(data, "data");

        StringBuilder roomWhereBuilder = new StringBuilder();
        roomWhereBuilder.append(DBConstant.CCROOM_objectId);
        roomWhereBuilder.append("=");
        roomWhereBuilder.append("\'").append(escape(data.getObjectId())).append("\'");

        StringBuilder messageWhereBuilder = new StringBuilder();
        messageWhereBuilder.append(DBConstant.CCMESSAGE_roomId);
        messageWhereBuilder.append("=");
        messageWhereBuilder.append("\'").append(escape(data.getObjectId())).append("\'");
        try {
            cafeDB.open();
            SQLiteDatabase db = cafeDB.getDb();
            SQLiteInstrumentation.delete(db,
                    DBConstant.CCROOM_TABLE,
                    roomWhereBuilder.toString(),
                    null);

            db = cafeDB.getDb();
            SQLiteInstrumentation.delete(db,
                    DBConstant.CCMESSAGE_TABLE,
                    messageWhereBuilder.toString(),
                    null);
        } finally {
            cafeDB.close();
        }
    }

    /**
     * Empties both tables but keeps their schema, unlike onUpgrade, which drops and recreates
     * them.
     */
    public void removeAll() {
        try {
            cafeDB.open();
            SQLiteDatabase db = cafeDB.getDb();
            SQLiteInstrumentation.delete(db,
                    DBConstant.CCROOM_TABLE,
                    null,
                    null);

            db = cafeDB.getDb();
            SQLiteInstrumentation.delete(db,
                    DBConstant.CCMESSAGE_TABLE,
                    null,
                    null);
        } finally {
            cafeDB.close();
        }
    }

    /**
     * Both tables reuse the names _id, created_time, updated_time and json for their own columns.
     * Queries never join the tables, so the names do not collide.
     */
    private static class DBConstant {
        private static final String DATABASE_NAME = "rennorix.db";
        /**
         * Raising this number makes onUpgrade run on the next open, which wipes all cached data.
         */
        private static final int DATABASE_VERSION = 2;

        public static final String CCROOM_TABLE = "rooms";
        public static final String CCROOM_objectId = "_id";
        public static final String CCROOM_roomName = "room_name";
        public static final String CCROOM_productId = "product_id";
        public static final String CCROOM_membersIds = "member_ids";
        public static final String CCROOM_membersIdsStatus = "member_ids_status";
        public static final String CCROOM_lastMessage = "last_message";
        public static final String CCROOM_createdTime = "created_time";
        public static final String CCROOM_updatedTime = "updated_time";
        public static final String CCROOM_roomDetail = "room_detail";
        public static final String CCROOM_seller = "seller_id";
        public static final String CCROOM_buyer = "buyer_id";
        public static final String CCROOM_deleted = "deleted";
        public static final String CCROOM_archived = "archived";
        public static final String CCROOM_JSON = "json";

        public static final String CCMESSAGE_TABLE = "messages";
        public static final String CCMESSAGE_objectId = "_id";
        public static final String CCMESSAGE_text = "text";
        public static final String CCMESSAGE_roomId = "room_id";
        public static final String CCMESSAGE_senderId = "sender_id";
        public static final String CCMESSAGE_clientCreatedTime = "client_created_time";
        public static final String CCMESSAGE_createdTime = "created_time";
        public static final String CCMESSAGE_updatedTime = "updated_time";
        public static final String CCMESSAGE_receiversIds = "receivers_ids";
        public static final String CCMESSAGE_JSON = "json";
    }
}
