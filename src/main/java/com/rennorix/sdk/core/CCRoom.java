/*
 * Models a chat room between a buyer and a seller and runs the network, socket and local-database
 * work for it. Static methods fetch, create, list and delete rooms: they post request parameters
 * through CCService, turn the returned JSONArray into rooms with deserializeObject, and report
 * back through Cafe.callbackInMainThread, with list results also mirrored into CafeDB on
 * EventThread. Instance methods handle one room's messages. sendMessage stores a message, notifies
 * the listener, then uploads it, and socket and upload callbacks later read the listener fields
 * that the subscribe methods set. Badge counting keeps static state that all rooms share. Rooms
 * travel between components as Parcels, and to storage or the server as JSON with snake_case keys.
 */
package com.rennorix.sdk.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.rennorix.sdk.Utility;
import com.rennorix.sdk.Validate;
import com.rennorix.sdk.core.CCConstant.CCProgressCallback;
import com.rennorix.sdk.core.CCConstant.CCResultCallback;
import com.rennorix.sdk.database.CafeDB;
import com.rennorix.sdk.model.CCRoomDetail;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import io.socket.thread.EventThread;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat room between a buyer and a seller. Holds the room's basic information ("objectId", "buyerId", "sellerId", "createdTime", "updatedTime",...),
 * additional information ("roomDetail"), its status and its last message ("lastMessage").
 */
public class CCRoom implements Parcelable {
    /**
     * Status strings as the server sends them. deserializeObject falls back to ACTIVE when
     * "status" is missing. block sets BLOCKING locally and unBlock sets ACTIVE, and readMessage
     * emits only for ACTIVE or SYSTEM rooms.
     */
    public static final String STATUS_ACTIVE = "ACTIVE";
    public static final String STATUS_ME_BLOCK = "BLOCKING";
    public static final String STATUS_OTHER_BLOCK = "BLOCKED";
    public static final String STATUS_BAN = "BAN";

    /**
     * A room chat with system
     */
    public static final String STATUS_SYSTEM = "SYSTEM";


    private String roomId = ""; //unique ID for each room
    private String productId = ""; //an ID to indicate the product that buyer and seller refers to
    private String buyerId = "";
    private String sellerId = "";
    private String createdTime = ""; //the time when room is created
    private String updatedTime = ""; //the last time the room was updated
    private boolean deleted;
    private boolean archived;
    /**
     * Replaced as a whole by setMembersIds and by the Parcel and JSON readers; serializeObject
     * leaves "member_ids" out when the list is empty.
     */
    private List<String> membersIds = new ArrayList<>();
    private CCMessage lastMessage = null;
    /**
     * An object for collecting information of the refered product and some related info
     */
    private CCRoomDetail roomDetail = null;
    private int unreadCount = 0;
    /**
     * Per-member settings keyed by user id, each value an object whose "push" flag getPushStatus
     * reads. It is filled from "member_ids_status" by deserializeObject and by the response to
     * mute.
     */
    private JSONObject membersIdsStatus = null;
    /**
     * Blank for a room built with the no-argument constructor, while deserializeObject defaults it
     * to ACTIVE. A room that never came from JSON therefore fails the status check in readMessage.
     */
    private String status = "";
    private String statusMessage = "";

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * ACTIVE, BLOCKING (if user blocks other in room), BLOCKED (if user is blocked by other userids (opponent))
     *
     * @return the status of the current room.
     */
    public String getStatus() {
        return status;
    }

    public CCRoom setStatus(String status) {
        this.status = status;
        return this;
    }


    public int getUnreadCount() {
        return unreadCount;
    }

    public CCRoom setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        return this;
    }


    /**
     * @return false only if push is disabled for the current user in this room
     */
    public boolean getPushStatus() {
        // Starts true and only turns false when membersIdsStatus has an entry for the current user
        // whose "push" is false. For example, {"u1":{"push":false}} with current user u1 gives
        // false, while a missing entry or a missing "push" key gives true.
        boolean pushStatus = true;
        if (membersIdsStatus != null) {
            JSONObject statusJSONObject = membersIdsStatus.optJSONObject(CCUser.getCurrentUser().getObjectId());
            if (statusJSONObject != null) {
                pushStatus = statusJSONObject.optBoolean("push", true);
            }
        }
        return pushStatus;
    }

    public JSONObject getMembersIdsStatus() {
        return membersIdsStatus;
    }

    public CCRoom setMembersIdsStatus(JSONObject membersIdsStatus) {
        this.membersIdsStatus = membersIdsStatus;
        return this;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public CCRoom setBuyerId(String buyerId) {
        this.buyerId = buyerId;
        return this;
    }

    public String getSellerId() {
        return sellerId;
    }

    public CCRoom setSellerId(String sellerId) {
        this.sellerId = sellerId;
        return this;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public CCRoom setDeleted(boolean deleted) {
        this.deleted = deleted;
        return this;
    }

    public boolean isArchived() {
        return archived;
    }

    public CCRoom setArchived(boolean archived) {
        this.archived = archived;
        return this;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public CCRoom setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
        return this;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public CCRoom setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
        return this;
    }

    public String getObjectId() {
        return roomId;
    }

    public CCRoom setObjectId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public CCRoom setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public List<String> getMembersIds() {
        return membersIds;
    }

    public CCRoom setMembersIds(List<String> membersIds) {
        this.membersIds = membersIds;
        return this;
    }

    @Nullable
    public CCMessage getLastMessage() {
        return lastMessage;
    }

    public CCRoom setLastMessage(CCMessage lastMessage) {
        this.lastMessage = lastMessage;
        return this;
    }

    @Nullable
    public CCRoomDetail getRoomDetail() {
        return roomDetail;
    }

    public void setRoomDetail(CCRoomDetail roomDetail) {
        this.roomDetail = roomDetail;
    }

    /**
     * Room with blank ids and a blank status. deserializeObject uses it as a starting point, and
     * requestListRooms uses it to carry only an id for deletion.
     */
    public CCRoom() {
    }

    public void CCRoom(CCRoomDetail roomDetail) {
        this.roomDetail = roomDetail;
    }

    public static void getRoomById(@NonNull String objectId, @Nullable final CCConstant.CCResultCallback<CCRoom> callback) {
        Validate.notNullOrEmpty(objectId, "objectId");

        java.util.Map<String, String> params = new HashMap<String, String>();
        params.put("room_id", objectId);
        // Only the first element of the response array is read. An empty array, a non-object first
        // element or a failed request yields a null room, passed to the callback together with the
        // error text.
        CCService.getInstance().requestPost(Cafe.config.getApiRoom(), params, new CCConstant.CCResultCallback<JSONArray>() {
            @Override
            public void onComplete(@Nullable JSONArray result, @Nullable String error) {
                CCRoom room = null;
                if (result != null && result.optJSONObject(0) != null) {
                    room = deserializeObject(result.optJSONObject(0).toString());
                }
                Cafe.callbackInMainThread(room, error, callback);
            }
        });
    }

    public static void createRoom(@NonNull CCRoomDetail roomDetail, @Nullable final CCConstant.CCResultCallback<CCRoom> callback) {
        // The check runs on the detail's string form. The detail is then sent as a serialized JSON
        // body rather than as form parameters.
        Validate.notNullOrEmpty(roomDetail.toString(), "room_detail");
        final String detailJSON = CCRoomDetail.serializeObject(roomDetail);

        CCService.getInstance().requestPost(Cafe.config.getApiRoomCreate(), detailJSON, new CCConstant.CCResultCallback<JSONArray>() {
            @Override
            public void onComplete(@Nullable JSONArray result, @Nullable String error) {
                CCRoom room = null;
                // As in getRoomById, only the first object of the reply becomes the created room;
                // otherwise the callback gets null plus the error.
                if (result != null && result.optJSONObject(0) != null) {
                    room = deserializeObject(result.optJSONObject(0).toString());
                }
                Cafe.callbackInMainThread(room, error, callback);
            }
        });
    }

    public static void getListRoomsAll(@Nullable final Integer page, @Nullable final Integer limit, final boolean localStore, @Nullable final CCConstant.CCListCallback<CCRoom> callback) {

        final java.util.Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", CCUser.getCurrentUser().getObjectId());
        // Normalizes the limit. Null falls back to 10 locally without sending "limit", while zero
        // or a negative value becomes 10 and is sent. For example, -3 sends "10" and 25 sends
        // "25"; the local query and the callback flag both use this value.
        final Integer finalLimit;
        if (limit != null) {
            finalLimit = (limit > 0) ? limit : 10;
            params.put("limit", finalLimit + "");
        } else {
            finalLimit = 10;
        }
        final Integer finalPage;

        // A null page stays null and is left out of the request, and the local query gets null. A
        // negative page becomes 0 and is sent.
        if (page != null) {
            finalPage = (page > 0) ? page : 0;
            params.put("page", finalPage + "");
        } else {
            finalPage = null;
        }
        // Runs on EventThread so the database query stays off the caller's thread.
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                List<String> originalList = new ArrayList<String>();
                // With localStore the callback fires twice: first with cached rows, then with the
                // server list. The flag is true when fewer rows than finalLimit came back, e.g. 7
                // of 10. The cached ids are collected so requestListRooms can compare them with
                // the reply.
                if (localStore) {
                    List<CCRoom> list = CafeDB.getInstance().queryListRooms(null, finalPage, finalLimit);
                    Cafe.callbackInMainThread(list, null, list.size() < finalLimit, callback);
                    for (CCRoom room : list) {
                        originalList.add(room.getObjectId());
                    }
                }


                // Runs whether or not the cache was read, and after the cached callback when there
                // is one.
                requestListRooms(originalList, params, finalLimit, callback);
            }
        });


    }

    public static void getListRoomsAsBuyer(@Nullable final Integer page, @Nullable final Integer limit, final boolean localStore, @Nullable final CCConstant.CCListCallback<CCRoom> callback) {

        final java.util.Map<String, String> params = new HashMap<String, String>();
        // Same flow as getListRoomsAll, except the server filters on "buyer_id" and the cache is
        // read with queryListRoomsAsBuyer for the current user.
        params.put("buyer_id", CCUser.getCurrentUser().getObjectId());
        final Integer finalLimit;
        if (limit != null) {
            // Same limit rule: null means 10 locally and unsent, and a value of zero or less
            // becomes 10.
            finalLimit = (limit > 0) ? limit : 10;
            params.put("limit", finalLimit + "");
        } else {
            finalLimit = 10;
        }
        final Integer finalPage;

        if (page != null) {
            finalPage = (page > 0) ? page : 0;
            params.put("page", finalPage + "");
        } else {
            finalPage = null;
        }
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                List<String> originalList = new ArrayList<String>();
                if (localStore) {
                    // Cached rows are delivered first and their ids kept for the reconciliation in
                    // requestListRooms.
                    List<CCRoom> list = CafeDB.getInstance().queryListRoomsAsBuyer(CCUser.getCurrentUser().getObjectId(), finalPage, finalLimit);
                    Cafe.callbackInMainThread(list, null, list.size() < finalLimit, callback);
                    for (CCRoom room : list) {
                        originalList.add(room.getObjectId());
                    }
                }


                requestListRooms(originalList, params, finalLimit, callback);
            }
        });


    }

    public static void getListRoomsAsSeller(@Nullable final Integer page, @Nullable final Integer limit, final boolean localStore, @Nullable final CCConstant.CCListCallback<CCRoom> callback) {

        final java.util.Map<String, String> params = new HashMap<String, String>();
        // Same flow as getListRoomsAll, except the server filters on "seller_id" and the cache is
        // read with queryListRoomsAsSeller.
        params.put("seller_id", CCUser.getCurrentUser().getObjectId());
        final Integer finalLimit;
        if (limit != null) {
            // Same limit rule as the other list methods; page handling below matches too.
            finalLimit = (limit > 0) ? limit : 10;
            params.put("limit", finalLimit + "");
        } else {
            finalLimit = 10;
        }
        final Integer finalPage;

        if (page != null) {
            finalPage = (page > 0) ? page : 0;
            params.put("page", finalPage + "");
        } else {
            finalPage = null;
        }
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                List<String> originalList = new ArrayList<String>();
                if (localStore) {
                    // Cached seller rooms are reported first, then compared with the server reply
                    // by id.
                    List<CCRoom> list = CafeDB.getInstance().queryListRoomsAsSeller(CCUser.getCurrentUser().getObjectId(), finalPage, finalLimit);
                    Cafe.callbackInMainThread(list, null, list.size() < finalLimit, callback);
                    for (CCRoom room : list) {
                        originalList.add(room.getObjectId());
                    }
                }


                requestListRooms(originalList, params, finalLimit, callback);
            }
        });


    }

    private static void requestListRooms(List<String> originalList, @NonNull java.util.Map<String, String> params, int limit, @Nullable final CCConstant.CCListCallback<CCRoom> callback) {
        // Shared by the three list methods. It posts the prepared params, saves each returned
        // room, removes cached rooms the reply no longer contains, and reports the server list.
        CCService.getInstance().requestPost(Cafe.config.getApiRoomList(), params, new CCConstant.CCResultCallback<JSONArray>() {
            @Override
            public void onComplete(@Nullable JSONArray result, @Nullable String error) {
                final List<CCRoom> list = new ArrayList<>();
                final List<String> latestList = new ArrayList<String>();
                if (result != null) {
                    for (int i = 0; i < result.length(); i++) {
                        // Entries that are not JSON objects are skipped. Each room is saved in its
                        // own EventThread task while the list is built at once, so the callback
                        // can arrive before those saves finish.
                        if (result.optJSONObject(i) != null) {
                            final CCRoom room = deserializeObject(result.optJSONObject(i).toString());
                            latestList.add(room.getObjectId());
                            EventThread.exec(new Runnable() {
                                @Override
                                public void run() {
                                    CafeDB.getInstance().saveRoomData(room);
                                }
                            });
                            list.add(room);
                        }
                    }
                }

                // Reconciles cache and server by id: an id cached before the request but absent
                // from the reply is deleted locally. For example, cached [a,b,c] with reply [a,c]
                // deletes b.
                for (final String roomId : originalList) {
                    if (!latestList.contains(roomId)) {
                        EventThread.exec(new Runnable() {
                            @Override
                            public void run() {
                                // Deletion needs only the id, so a blank room carrying just the
                                // objectId is passed.
                                CafeDB.getInstance().deleteRoom(new CCRoom().setObjectId(roomId));
                            }
                        });
                    }
                }


                // limit is the caller's finalLimit, so the flag compares against the same value
                // that the local query used.
                Cafe.callbackInMainThread(list, error, list.size() < limit, callback);
            }
        });
    }

    /**
     * Get a list of unread messages in this room. Load from local first, then, load more message from server.
     */
    public void getUnreadHistory(@Nullable final Integer limit, @Nullable final CCConstant.CCListCallback<CCMessage> callback) {
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                // Reads cached history with no time cursor. If nothing is cached, the callback
                // fires at once with the empty list and no server call is made.
                List<CCMessage> list = CafeDB.getInstance().queryMessageHistory(CCRoom.this.roomId, null, limit);
                if (list.isEmpty()) {
                    Cafe.callbackInMainThread(list, null, false, callback);
                } else {
                    java.util.Map<String, String> params = new HashMap<String, String>();
                    params.put("user_id", CCUser.getCurrentUser().getObjectId());
                    params.put("room_id", CCRoom.this.roomId);
                    // The created time of the last element of the cached list is sent as
                    // "latest_time", together with the current user and this room.
                    params.put("latest_time", list.get(list.size() - 1).getCreatedTime());
                    CCService.getInstance().requestPost(Cafe.config.getApiMessageUnreadHistory(), params, new CCConstant.CCResultCallback<JSONArray>() {
                        @Override
                        public void onComplete(@Nullable JSONArray result, @Nullable String error) {
                            if (result != null) {
                                for (int i = 0; i < result.length(); i++) {
                                    if (result.optJSONObject(i) != null) {
                                        final CCMessage message = CCMessage.deserializeObject(result.optJSONObject(i).toString());
                                        EventThread.exec(new Runnable() {
                                            @Override
                                            public void run() {
                                                CafeDB.getInstance().saveMessageData(message);
                                            }
                                        });
                                        // Server messages are appended to the cached list in
                                        // place, and each is also saved on EventThread. The
                                        // callback gets cached messages followed by server ones,
                                        // and the flag is always false here.
                                        list.add(message);
                                    }
                                }
                            }
                            Cafe.callbackInMainThread(list, error, false, callback);

                        }
                    });
                }
            }
        });
    }

    /**
     * If local storage holds exactly as many messages as requested, they are returned.
     * Otherwise, messages from server will be returned.
     */
    public void getHistoryMessageLastTime(@Nullable final String lastTime, @Nullable final Integer limit, @Nullable final CCConstant.CCListCallback<CCMessage> callback) {

        // Only a negative limit becomes 10. Zero stays 0, and null becomes 10.
        final int finalLimit;
        if (limit != null) {
            finalLimit = (limit < 0) ? 10 : limit;
        } else {
            finalLimit = 10;
        }

        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                // The local query receives the caller's limit as given, which may be null, while
                // the size check below uses finalLimit.
                final List<CCMessage> list = CafeDB.getInstance().queryMessageHistory(CCRoom.this.roomId, lastTime, limit);

                // With finalLimit 20, 20 cached messages are returned with no request. With 12
                // cached, the server is asked instead and those 12 are not part of the result.
                if (list.size() == finalLimit) {
                    Cafe.callbackInMainThread(list, null, false, callback);
                } else {

                    java.util.Map<String, String> params = new HashMap<String, String>();
                    params.put("user_id", CCUser.getCurrentUser().getObjectId());
                    params.put("room_id", CCRoom.this.roomId);
                    // The cursor is sent only when it is non-empty, and the normalized limit is
                    // always sent.
                    if (!Validate.isNullOrEmpty(lastTime)) {
                        params.put("last_time", lastTime);
                    }
                    params.put("limit", finalLimit + "");
                    CCService.getInstance().requestPost(Cafe.config.getApiMessageHistory(), params, new CCResultCallback<JSONArray>() {
                        @Override
                        public void onComplete(@Nullable JSONArray result, @Nullable String error) {
                            List<CCMessage> responseList = new ArrayList<>();

                            if (result != null) {
                                for (int i = 0; i < result.length(); i++) {
                                    if (result.optJSONObject(i) != null) {
                                        final CCMessage message = CCMessage.deserializeObject(result.optJSONObject(i).toString());
                                        EventThread.exec(new Runnable() {
                                            @Override
                                            public void run() {
                                                CafeDB.getInstance().saveMessageData(message);
                                            }
                                        });
                                        responseList.add(message);
                                    }
                                }
                            }
                            // The flag is true when the server returned fewer than finalLimit
                            // messages, e.g. 8 of 20. Every returned message is also saved on
                            // EventThread.
                            Cafe.callbackInMainThread(responseList, error, responseList.size() < finalLimit, callback);
                        }
                    });
                }
            }
        });


    }

    /**
     * Send message to the other in the current room.
     */
    public void sendMessage(@NonNull final CCMessage message) {
        Validate.notNull(message, "message");

        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                // Order matters. The message is stored and passed to onMessage before any upload,
                // so the listener sees it right away. enqueueMessage later fills in server fields
                // on this same object and notifies onMessage again.
                CafeDB.getInstance().saveMessageData(null, message); //save to local first
                Cafe.callbackInMainThread(message, null, onMessage);
                enqueueMessage(message);
            }
        });
    }

    private void enqueueMessage(@NonNull final CCMessage message) {
        Validate.notNull(message, "message");
        // A progress listener is created only for messages that carry an image; other messages
        // upload without progress events.
        CCProgressCallback progressCallback = null;
        if ((message.getData() != null) && (message.getData().getImage() != null)) {
            progressCallback = new CCProgressCallback() {
                @Override
                public void onProgressChange(int percent) {
                    // Upload progress is capped at 85, and the rest is filled in after the server
                    // answers. For example, 92 from the upload is shown as 85.
                    final int progress = percent > 85 ? 85 : percent;
                    message.getData().getImage().setUploadPercent(progress);
                    Cafe.callbackInMainThread(message, null, onUploadProgress);
                }
            };
        }
        CCService.getInstance().sendMessage(message, this, progressCallback, new CCConstant.CCResultCallback<JSONArray>() {
            @Override
            public void onComplete(@Nullable final JSONArray result, @Nullable final String error) {
                if (result != null) {
                    if ((message.getData() != null) && (message.getData().getImage() != null)) {
                        // Steps from 85 in increments of 3 with a 20 ms sleep before each: 88, 91,
                        // 94, 97, 100. That is five updates in about 100 ms, and they block the
                        // thread running this callback.
                        int percent = 85;
                        while (percent < 100) {
                            SystemClock.sleep(20);
                            percent += 3;
                            message.getData().getImage().setUploadPercent(percent);
                            Cafe.callbackInMainThread(message, null, onUploadProgress);
                        }
                    }
                    // Server fields are copied onto the original object rather than replacing it,
                    // so anyone holding that reference sees the confirmed id, times and read
                    // state.
                    if (result.optJSONObject(0) != null) {
                        EventThread.exec(new Runnable() {
                            @Override
                            public void run() {
                                CCMessage newMessage = CCMessage.deserializeObject(result.optJSONObject(0).toString());
                                message.setCreatedTime(newMessage.getCreatedTime());
                                message.setObjectId(newMessage.getObjectId());
                                message.setReadIds(newMessage.getReadIds());
                                message.setReceiversIds(newMessage.getReceiversIds());
                                message.setUpdatedTime(newMessage.getUpdatedTime());

                                if ((message.getData() != null) && (message.getData().getImage() != null)) {
                                    if ((newMessage.getData() != null) && (newMessage.getData().getImage() != null)) {
                                        // Only the image's full URL is taken from the server copy;
                                        // the rest of the local image object is kept.
                                        message.getData().getImage().setFullUrl(newMessage.getData().getImage().getFullUrl());
                                    }
                                }

                                // Saves with both the updated local message and the server copy,
                                // then notifies onMessage a second time for this message.
                                CafeDB.getInstance().saveMessageData(message, newMessage);
                                Cafe.callbackInMainThread(message, error, onMessage);
                            }
                        });
                    }
                } else {
                    // A null result sends the message to onFail; the error text is not passed
                    // along.
                    Cafe.callbackInMainThread(message, null, onFail);
                }
            }
        });
    }

    /**
     * Listener fields are set by the subscribe methods and cleared by the unsubscribe ones. They
     * are read only when an event fires, so replacing a listener also affects sends and socket
     * events still in flight.
     */
    @Nullable
    private CCResultCallback<CCMessage> onMessage;
    @Nullable
    private CCResultCallback<CCMessage> onRead;
    @Nullable
    private CCResultCallback<CCMessage> onUploadProgress;
    @Nullable
    private CCResultCallback<CCMessage> onFail;

    public void subscribeMessage(@Nullable CCResultCallback<CCMessage> onMessage) {
        this.onMessage = onMessage;
        // Handles socket messages for this room. Messages from the current user echo local sends,
        // so they are stored and forwarded only when queryMessage finds no local copy. Messages
        // from others are always stored and forwarded. getSenderId is dereferenced, so a message
        // without a sender throws here.
        CCSocket.getInstance().subscribeMessageForRoom(this, new CCResultCallback<CCMessage>() {
            @Override
            public void onComplete(@Nullable CCMessage result, @Nullable String error) {
                if (result != null) {
                    // if it is your own message
                    if (result.getSenderId().equals(CCUser.getCurrentUser().getObjectId())) {
                        CCMessage compareMessage = CafeDB.getInstance().queryMessage(result);
                        // if you don't have it, add it
                        if (compareMessage == null) {
                            CafeDB.getInstance().saveMessageData(null, result);
                            Cafe.callbackInMainThread(result, error, CCRoom.this.onMessage);
                        }
                    } else { // add messages by others
                        CafeDB.getInstance().saveMessageData(null, result);
                        Cafe.callbackInMainThread(result, error, CCRoom.this.onMessage);
                    }
                }
            }
        });
    }

    public void unSubscribeMessage() {
        // Clears the listener before detaching the socket subscription; an event arriving in
        // between is forwarded to null.
        onMessage = null;
        CCSocket.getInstance().unSubscribeMessageForRoom(this);
    }

    public void subscribeRead(@Nullable CCResultCallback<CCMessage> onRead) {
        this.onRead = onRead;
        // Read receipts arrive as a map keyed by user id. Every cached message of this room is
        // then checked against that map.
        CCSocket.getInstance().subscribeReadForRoom(this, new CCResultCallback<Map<String, String>>() {
            @Override
            public void onComplete(@Nullable Map<String, String> result, @Nullable String error) {
                if (result != null) {
                    List<CCMessage> list = CafeDB.getInstance().queryMessagesByRoomId(CCRoom.this.roomId);
                    updateRead(list, result, error);
                }
            }
        });
    }

    public void updateReadTimeFromServer() {
        java.util.Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", CCUser.getCurrentUser().getObjectId());
        params.put("room_id", roomId);
        // Asks for one message only, and its read map is applied to every cached message of the
        // room. For example, if the map lists u2, each cached message with u2 among its receivers
        // is updated.
        params.put("limit", "1");
        CCService.getInstance().requestPost(Cafe.config.getApiMessageHistory(), params, new CCResultCallback<JSONArray>() {
            @Override
            public void onComplete(@Nullable JSONArray result, @Nullable String error) {

                if (result != null && result.optJSONObject(0) != null) {
                    CCMessage message = CCMessage.deserializeObject(result.optJSONObject(0).toString());
                    List<CCMessage> list = CafeDB.getInstance().queryMessagesByRoomId(roomId);
                    updateRead(list, message.getReadIds(), error);
                }

            }
        });

    }

    private void updateRead(@NonNull List<CCMessage> list, @NonNull Map<String, String> receiverIds, @Nullable String error) {
        // For each message, every receiver id found in the map triggers message.updateRead and a
        // save, so two matching receivers mean two updates and two saves. onRead then fires once
        // per message in the list, whether anything changed or not.
        for (final CCMessage message : list) {
            for (String receiverId : message.getReceiversIds()) {
                if (receiverIds.containsKey(receiverId)) {
                    message.updateRead(receiverIds);
                    EventThread.exec(new Runnable() {
                        @Override
                        public void run() {
                            CafeDB.getInstance().saveMessageData(message, message);
                        }
                    });
                }
            }
            Cafe.callbackInMainThread(message, error, onRead);
        }
    }

    public void unSubscribeRead() {
        onRead = null;
        CCSocket.getInstance().unSubscribeReadForRoom(this);
    }

    /**
     * Only stores the listener; enqueueMessage calls it when the upload result is null.
     */
    public void subscribeFail(@Nullable CCResultCallback<CCMessage> onFail) {
        this.onFail = onFail;
    }

    public void unSubscribeFail() {
        onFail = null;
    }

    /**
     * Stores the listener that enqueueMessage feeds with progress values for image messages: 0 to
     * 85 during upload, then 88 to 100.
     */
    public void subscribeUploadProgress(@Nullable CCResultCallback<CCMessage> onUploadProgress) {
        this.onUploadProgress = onUploadProgress;
    }

    public void unSubscribeUploadProgress() {
        onUploadProgress = null;
    }

    /**
     * Emits a "read" event for this room over the socket when the room is ACTIVE or SYSTEM.
     */
    public void readMessage() {
        // Compares against the literal values of STATUS_ACTIVE and STATUS_SYSTEM. Blocked, banned
        // or blank-status rooms emit nothing.
        if (getStatus().equals("ACTIVE") || getStatus().equals("SYSTEM")) {

            java.util.Map<String, Object> params = new HashMap<String, Object>();
            params.put("user_id", CCUser.getCurrentUser().getObjectId());
            params.put("room_id", roomId);
            // Extra params from the room detail are sent as a nested JSON object. If parsing
            // Gson's output throws, the "read" event is still sent without "extra".
            Map<String, Object> hash = getRoomDetail() != null ? getRoomDetail().getExtraParams() : null;
            if (hash != null && hash.size() > 0) {
                Gson gson = new GsonBuilder().create();
                try {
                    params.put("extra", JSONObjectInstrumentation.init(gson.toJson(hash)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Queued on the shared socket with no acknowledgement callback.
            CCSocket.getInstance().enqueueEmit("read", new JSONObject(params), null);
        }
    }


    /**
     * Toggle notification status of this current room
     */
    public void togglePushStatus(@Nullable final CCConstant.CCResultCallback<CCRoom> callback) {
        // Passes the negation of the current push flag. A room with push on, which is the default,
        // sends "open" as "false".
        mute(!getPushStatus(), callback);
    }

    /**
     * Sends the given value as the "open" notification flag of this room for the current user.
     */
    public void mute(boolean mute, @Nullable final CCConstant.CCResultCallback<CCRoom> callback) {

        java.util.Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", CCUser.getCurrentUser().getObjectId());
        // The boolean goes out as the string "true" or "false".
        params.put("open", mute + "");
        params.put("room_id", roomId);
        CCService.getInstance().requestPost(Cafe.config.getApiRoomSetNoti(), params, new CCConstant.CCResultCallback<JSONArray>() {
            @Override
            public void onComplete(@Nullable JSONArray result, @Nullable String error) {
                if (result != null && result.optJSONObject(0) != null) {
                    // On success the member status is replaced with the server copy and saved, so
                    // getPushStatus reflects it. The callback always receives this room, even when
                    // error is set.
                    setMembersIdsStatus(result.optJSONObject(0).optJSONObject("member_ids_status"));
                    CafeDB.getInstance().saveRoomData(CCRoom.this);
                }
                Cafe.callbackInMainThread(CCRoom.this, error, callback);
            }
        });
    }

    /**
     * Deletes the room's messages on the server, then removes the room and its data from the database.
     */
    public void delete(@Nullable final CCResultCallback<CCRoom> callback) {
        java.util.Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", CCUser.getCurrentUser().getObjectId());
        params.put("room_id", roomId);
        CCService.getInstance().requestPost(Cafe.config.getApiMessageDeleteMessageInRoom(), params, new CCConstant.CCResultCallback<JSONArray>() {
            @Override
            public void onComplete(@Nullable JSONArray result, @Nullable String error) {
                // The room and its data are removed locally whatever the server answered, and the
                // callback gets a null room.
                CafeDB.getInstance().deleteRoomAndData(CCRoom.this);
                Cafe.callbackInMainThread(null, error, callback);
            }
        });
    }


    public static void deleteRooms(@NonNull List<CCRoom> roomList, @Nullable final CCResultCallback<String> callback) {
        Validate.containsNoNulls(roomList, "roomList");

        // The ids keep the list order. For an empty list no room is read for "extra".
        List<String> ids = new ArrayList<>();
        for (CCRoom ccRoom : roomList) {
            ids.add(ccRoom.getObjectId());
        }
        java.util.Map<String, String> params = new HashMap<>();
        params.put("user_id", CCUser.getCurrentUser().getObjectId());
        // All ids go into one request, joined with commas; for example, rooms "a" and "b" give
        // "a,b".
        params.put("room_id", Utility.joinString(",", ids));
        if (roomList.size() > 0) {
            CCRoom ccRoom = roomList.get(0);
            // extra is taken only from the first room's extra params, sent as one JSON string.
            Map<String, Object> hash = ccRoom.getRoomDetail() != null ? ccRoom.getRoomDetail().getExtraParams() : null;
            if (hash != null) {
                // Unlike readMessage, which nests an object, extra is sent here as a JSON string
                // value among the form params.
                params.put("extra", new GsonBuilder().create().toJson(hash));
            }
        }

        callServiceDeleteRoom(params, roomList, callback);


    }

    private static void callServiceDeleteRoom(java.util.Map<String, String> params, @NonNull final List<CCRoom> roomList, @Nullable final CCResultCallback<String> callback) {
        CCService.getInstance().requestPost(Cafe.config.getApiMessageDeleteMessageInRoom(), params, new CCResultCallback<JSONArray>() {
            @Override
            public void onComplete(@Nullable JSONArray result, @Nullable String error) {
                // Every room in the list is deleted locally in its own EventThread task,
                // regardless of result or error. The callback gets an empty string rather than a
                // room.
                for (final CCRoom ccRoom : roomList) {
                    EventThread.exec(new Runnable() {
                        @Override
                        public void run() {
                            CafeDB.getInstance().deleteRoomAndData(ccRoom);
                        }
                    });
                }
                Cafe.callbackInMainThread("", error, callback);
            }
        });
    }

    /**
     * Shared by all rooms: one socket subscription id, created once as a random long, and a
     * running unread total that the badge methods increment or overwrite.
     */
    private static String badgeSubscribeId = "";
    private static int badgeCount = 0;

    public static void updateBadge(@Nullable final CCResultCallback<Integer> callback) {
        if (Validate.isNullOrEmpty(badgeSubscribeId)) {
            badgeSubscribeId = String.valueOf(new Random().nextLong());
        }
        // Unsubscribing under the same id first means each call registers its listener afresh
        // under that single id.
        CCSocket.getInstance().unSubscribeMessageById(badgeSubscribeId);
        CCSocket.getInstance().subscribeMessageById(badgeSubscribeId, new CCResultCallback<JSONObject>() {
            @Override
            public void onComplete(@Nullable JSONObject result, @Nullable String error) {
                // Each incoming message from another sender adds one to the shared count and
                // reports the new total; the current user's own messages are not counted.
                if ((result != null) && (result.optString("sender_id") != null) && !result.optString("sender_id").equals(CCUser.getCurrentUser().getObjectId())) {
                    Cafe.callbackInMainThread(++badgeCount, error, callback);
                }
            }
        });

        java.util.Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", CCUser.getCurrentUser().getObjectId());
        CCService.getInstance().requestPost(Cafe.config.getApiMessageGetAllUnreadMessageCount(), params, new CCConstant.CCResultCallback<JSONArray>() {
            @Override
            public void onComplete(@Nullable JSONArray result, @Nullable String error) {
                if (result != null) {
                    // The server total replaces the shared count, including any socket increments
                    // made before the reply. A first element that is not numeric makes parseInt
                    // throw.
                    badgeCount = Integer.parseInt(result.optString(0, "0"));
                }
                Cafe.callbackInMainThread(badgeCount, error, callback);
            }
        });
    }

    /**
     * Same socket setup as updateBadge, but the count is seeded from the caller instead of the
     * server. For example, passing 4 makes the next message from someone else report 5.
     */
    public static void updateBadgeSkipFirstAPICall(int currentBadgeCount, @Nullable final CCResultCallback<Integer> callback) {
        updateOverallUnreadBadgeCount(currentBadgeCount);
        if (Validate.isNullOrEmpty(badgeSubscribeId)) {
            badgeSubscribeId = String.valueOf(new Random().nextLong());
        }
        CCSocket.getInstance().unSubscribeMessageById(badgeSubscribeId);
        CCSocket.getInstance().subscribeMessageById(badgeSubscribeId, new CCResultCallback<JSONObject>() {
            @Override
            public void onComplete(@Nullable JSONObject result, @Nullable String error) {
                if ((result != null) && (result.optString("sender_id") != null) && !result.optString("sender_id").equals(CCUser.getCurrentUser().getObjectId())) {
                    Cafe.callbackInMainThread(++badgeCount, error, callback);
                }
            }
        });
    }

    public static void updateOverallUnreadBadgeCount(int badgeCount) {
        // Overwrites the shared total without notifying any callback.
        CCRoom.badgeCount = badgeCount;
    }

    public static void updateUser(@Nullable String userId, @Nullable String roomId, @Nullable String memberName, @Nullable String memberImage) {
        java.util.Map<String, String> params = new HashMap<String, String>();
        // Each argument is sent only when it is non-empty. The null callback means the server's
        // answer is not reported.
        if (!Validate.isNullOrEmpty(userId)) {
            params.put("user_id", userId);
        }
        if (!Validate.isNullOrEmpty(roomId)) {
            params.put("room_id", roomId);
        }
        if (!Validate.isNullOrEmpty(memberName)) {
            params.put("member_displayname", memberName);
        }
        if (!Validate.isNullOrEmpty(memberImage)) {
            params.put("display_image", memberImage);
        }
        CCService.getInstance().requestPost(Cafe.config.getApiUserUpdate(), params, null);
    }

    public void block(@Nullable final CCResultCallback<JSONObject> callback) {
        // The body is a raw JSON string. roomDetail and its product must be set, because a null
        // there throws NullPointerException, which the JSONException catch does not cover.
        JSONObject params = new JSONObject();
        try {
            params.put("member_id", getOtherId());
            params.put("ad_id", getRoomDetail().getProduct().getId());
            if (getRoomDetail().getExtraParams() != null) {
                Gson gson = new GsonBuilder().create();
                params.put("extra", gson.toJson(getRoomDetail().getExtraParams()));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CCService.getInstance().rawPost(Cafe.config.getApiUserBlock(), params.toString(), new CCResultCallback<JSONArray>() {
            @Override
            public void onComplete(@Nullable JSONArray result, @Nullable String error) {
                JSONObject response = null;
                if (result != null) {
                    // Only the in-memory status changes; this room is not saved to CafeDB here.
                    // The callback gets the first object of the reply, or null.
                    setStatus(STATUS_ME_BLOCK);
                    response = result.optJSONObject(0);
                }
                Cafe.callbackInMainThread(response, error, callback);
            }
        });

    }

    public void unBlock(@Nullable final CCResultCallback<JSONObject> callback) {
        // Same body as block: the other member, the product id and optional extra, with the same
        // requirement that roomDetail and its product are set.
        JSONObject params = new JSONObject();
        try {
            params.put("member_id", getOtherId());
            params.put("ad_id", getRoomDetail().getProduct().getId());
            if (getRoomDetail().getExtraParams() != null) {
                Gson gson = new GsonBuilder().create();
                params.put("extra", gson.toJson(getRoomDetail().getExtraParams()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CCService.getInstance().rawPost(Cafe.config.getApiUserUnblock(), params.toString(), new CCResultCallback<JSONArray>() {
            @Override
            public void onComplete(@Nullable JSONArray result, @Nullable String error) {
                JSONObject response = null;
                if (result != null) {
                    // On success the local status returns to ACTIVE in memory only.
                    setStatus(STATUS_ACTIVE);
                    response = result.optJSONObject(0);
                }
                Cafe.callbackInMainThread(response, error, callback);
            }
        });
    }

    public void reportUser(int reason, @Nullable final CCResultCallback<JSONObject> callback) {
        JSONObject params = new JSONObject();
        // Same fields as block plus the numeric reason code, sent as an int.
        try {
            params.put("member_id", getOtherId());
            params.put("ad_id", getRoomDetail().getProduct().getId());
            params.put("reason", reason);
            if (getRoomDetail().getExtraParams() != null) {
                Gson gson = new Gson();
                params.put("extra", gson.toJson(getRoomDetail().getExtraParams()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CCService.getInstance().rawPost(Cafe.config.getApiUserReport(), params.toString(), new CCResultCallback<JSONArray>() {
            @Override
            public void onComplete(@Nullable JSONArray result, @Nullable String error) {
                JSONObject response = null;
                if (result != null) {
                    response = result.optJSONObject(0);
                }
                Cafe.callbackInMainThread(response, error, callback);
            }
        });
    }

    private String getOtherId() {
        // Compares the current user with buyerId: the buyer gets the seller id, and any other user
        // gets the buyer id.
        return CCUser.getCurrentUser().getObjectId().equals(getBuyerId()) ? getSellerId() : getBuyerId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writing order here must match the reading order in the Parcel constructor; a new
        // field has to go in the same position in both.
        dest.writeString(this.roomId);
        dest.writeString(this.productId);
        dest.writeStringList(this.membersIds);
        dest.writeParcelable(this.lastMessage, 0);
        dest.writeString(this.createdTime);
        dest.writeString(this.updatedTime);
        dest.writeString(this.buyerId);
        dest.writeString(this.sellerId);
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.archived ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.roomDetail, 0);
        dest.writeInt(this.unreadCount);
        dest.writeString(this.status);
        dest.writeString(this.statusMessage);
        try {
            // A null membersIdsStatus throws inside this expression and is written as "". Reading
            // "" back fails JSON parsing, and the constructor restores null.
            dest.writeString(!(membersIdsStatus instanceof JSONObject) ? membersIdsStatus.toString() : JSONObjectInstrumentation.toString(membersIdsStatus));
        } catch (Exception e) {
            dest.writeString("");
        }
    }

    protected CCRoom(Parcel in) {
        // Reads the fields in the same order writeToParcel writes them.
        this.roomId = in.readString();
        this.productId = in.readString();
        this.membersIds = in.createStringArrayList();
        this.lastMessage = in.readParcelable(CCMessage.class.getClassLoader());
        this.createdTime = in.readString();
        this.updatedTime = in.readString();
        this.buyerId = in.readString();
        this.sellerId = in.readString();
        this.deleted = in.readByte() != 0;
        this.archived = in.readByte() != 0;
        this.roomDetail = in.readParcelable(CCRoomDetail.class.getClassLoader());
        this.unreadCount = in.readInt();
        this.status = in.readString();
        this.statusMessage = in.readString();
        try {
            // Any parse failure, including the "" written for a null status, leaves
            // membersIdsStatus null.
            this.membersIdsStatus = JSONObjectInstrumentation.init(in.readString());
        } catch (Exception e) {
            this.membersIdsStatus = null;
        }
    }


    /**
     * Lets Android rebuild rooms and room arrays from Parcels through the protected constructor.
     */
    public static final Creator<CCRoom> CREATOR = new Creator<CCRoom>() {
        @Override
        public CCRoom createFromParcel(Parcel source) {
            return new CCRoom(source);
        }

        @Override
        public CCRoom[] newArray(int size) {
            return new CCRoom[size];
        }
    };

    public static String serializeObject(CCRoom object) {
        Gson gson = new GsonBuilder().create();
        JSONObject jsonObject = new JSONObject();
        // Keys match those read by deserializeObject, so a round trip keeps every field written
        // here, unread count and member status included.
        try {
            jsonObject.put("_id", object.getObjectId());
            jsonObject.put("product_id", object.getProductId());
            if (object.getLastMessage() != null) {
                // The last message and room detail are nested as JSON objects built from their own
                // serializers, and omitted when null.
                jsonObject.put("last_message", JSONObjectInstrumentation.init(CCMessage.serializeObject(object.getLastMessage())));
            }
            jsonObject.put("created_time", object.getCreatedTime());
            jsonObject.put("updated_time", object.getUpdatedTime());
            jsonObject.put("buyer_id", object.getBuyerId());
            jsonObject.put("seller_id", object.getSellerId());
            jsonObject.put("deleted", object.isDeleted());
            jsonObject.put("archived", object.isArchived());
            jsonObject.put("status", object.getStatus());
            jsonObject.put("status_message", object.getStatusMessage());
            if (object.getRoomDetail() != null) {
                jsonObject.put("room_detail", JSONObjectInstrumentation.init(CCRoomDetail.serializeObject(object.getRoomDetail())));
            }
            jsonObject.put("unread_count", object.getUnreadCount());
            // An empty member list leaves "member_ids" out entirely.
            if (!object.getMembersIds().isEmpty()) {
                jsonObject.put("member_ids", JSONArrayInstrumentation.init(gson.toJson(object.getMembersIds())));
            }
            // A null member status leaves no key, because org.json's put removes a name whose
            // value is null.
            jsonObject.put("member_ids_status", object.getMembersIdsStatus());
            return jsonObject.toString();
        } catch (JSONException e) {
            // Any JSONException yields "" instead of partial JSON.
            return "";
        }
    }

    public static CCRoom deserializeObject(String string) {
        try {
            Gson gson = new GsonBuilder().create();
            // Missing keys take defaults: blank strings, false, 0, and ACTIVE for status. Input
            // that is not valid JSON returns a fresh CCRoom whose status is blank, not ACTIVE.
            JSONObject jsonObject = JSONObjectInstrumentation.init(string);
            CCRoom object = new CCRoom();
            object.setObjectId(jsonObject.optString("_id", ""));
            object.setProductId(jsonObject.optString("product_id", ""));
            object.setCreatedTime(jsonObject.optString("created_time", ""));
            object.setUpdatedTime(jsonObject.optString("updated_time", ""));
            object.setBuyerId(jsonObject.optString("buyer_id", ""));
            object.setSellerId(jsonObject.optString("seller_id", ""));
            object.setDeleted(jsonObject.optBoolean("deleted", false));
            object.setArchived(jsonObject.optBoolean("archived", false));
            object.setUnreadCount(jsonObject.optInt("unread_count", 0));
            object.setStatus(jsonObject.optString("status", STATUS_ACTIVE));
            object.setStatusMessage(jsonObject.optString("status_message", ""));
            if (jsonObject.optJSONObject("room_detail") != null) {
                // Nested objects are passed on as strings to their own deserializers; non-object
                // values under these keys are ignored.
                object.setRoomDetail(CCRoomDetail.deserializeObject(jsonObject.optJSONObject("room_detail").toString()));
            }
            if (jsonObject.optJSONObject("last_message") != null) {
                object.setLastMessage(CCMessage.deserializeObject(jsonObject.optJSONObject("last_message").toString()));
            }
            if (jsonObject.optJSONArray("member_ids") != null) {
                Type listType = new TypeToken<List<String>>() {
                }.getType();
                // The id array is converted through Gson into a List<String>, which replaces the
                // empty default list.
                String ids = !(jsonObject.optJSONArray("member_ids") instanceof JSONArray) ? jsonObject.optJSONArray("member_ids").toString() : JSONArrayInstrumentation.toString(jsonObject.optJSONArray("member_ids"));
                List<String> members = gson.fromJson(ids, listType);
                object.setMembersIds(members);
            }
            if (jsonObject.optJSONObject("member_ids_status") != null) {
                // Stored as the parsed JSONObject itself, so later lookups in getPushStatus read
                // it directly.
                object.setMembersIdsStatus(jsonObject.optJSONObject("member_ids_status"));
            }
            return object;
        } catch (JSONException e) {
            return new CCRoom();
        }
    }
}
