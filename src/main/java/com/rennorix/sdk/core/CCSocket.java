package com.rennorix.sdk.core;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.rennorix.sdk.Validate;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class handle socket management.
 * It implements singleton pattern and lazy initialized.
 */
public class CCSocket {
    /**
     * mSocket is the object for socket client
     */
    // The client library no longer names this event (a timeout now comes as EVENT_CONNECT_ERROR); the
    // listener stays on the event name it had.
    private static final String EVENT_CONNECT_TIMEOUT = "connect_timeout";

    private static Socket mSocket;

    /**
     * The class instance
     **/
    private static CCSocket mInstance = null;

    /**
     * SOCKET_SERVER is socket endpoint
     */
    private static final String SOCKET_SERVER = Cafe.config.getBaseUrl() + ":" + Cafe.config.getSocketPort();

    /**
     * subscriptionList is a map of {@link com.rennorix.sdk.core.CCConstant.CCResultCallback} who listen all messages incoming
     * Used as group socket message listener
     **/
    private final ConcurrentMap<String, CCConstant.CCResultCallback<JSONObject>> subscriptionList = new ConcurrentHashMap<>();

    /**
     * messageListeners message listeners class {@link com.rennorix.sdk.core.CCConstant.CCResultCallback}
     * use map object type for easy to remove via room id
     **/
    private final ConcurrentMap<String, CCConstant.CCResultCallback<CCMessage>> messageListeners = new ConcurrentHashMap<>();

    /**
     * readListeners read listeners class {@link com.rennorix.sdk.core.CCConstant.CCResultCallback}
     * use map object type for easy to remove via room id
     **/
    private final ConcurrentMap<String, CCConstant.CCResultCallback<Map<String, String>>> readListeners = new ConcurrentHashMap<>();

    /**
     * Singleton constructor
     */
    private CCSocket() {
    }

    /**
     * This method returns singleton instance of CCSocket
     *
     * @return CCSocket CCSocket class instance {@link CCSocket}
     **/
    public static CCSocket getInstance() {
        if (mInstance == null) {
            mInstance = new CCSocket();
        }
        return mInstance;
    }

    /**
     * Disconnected socket
     */
    public void disconnect() {
        if (mSocket != null) {
            // Stopped first so the watchdog cannot reopen the socket after it is closed.
            removeAutoReconnectHandler();
            //disconnect and turn off all listeners
            mSocket.disconnect();
            // off() with no event name removes every listener, including the connect handler added
            // in openSocket().
            mSocket.off();
            Cafe.makeLog(1, "Socket disconnected.");
        }
    }

    //auto reconnect socket interval periodic
    private Handler socketHandler = new Handler();
    /**
     * Every 10000 ms (10 s) this reopens the socket if it is not connected. It re-posts itself at
     * the end, so the removeCallbacks() reached through openSocket() and disconnect() does not
     * stop it. The Handler posts to the Looper of the thread that created this instance.
     */
    private Runnable socketRunnable = new Runnable() {
        @Override
        public void run() {

            //check socket connection
            if (mSocket != null && !mSocket.connected()) {
                // Passes no callback, so a reconnect from here reports nothing to the original
                // caller.
                openSocket(null);
            }
            //re-call this method after 10 seconds
            socketHandler.postDelayed(this, 10000);
        }
    };

    /**
     * Opened socket connection.
     *
     * @param socketCallback the call back for return reconnection state {@link com.rennorix.sdk.core.CCConstant.CCResultCallback}
     */
    public void openSocket(@Nullable final CCConstant.CCResultCallback<String> socketCallback) {
        // authen() reads the current user's token and id, so a logged-in user is required.
        Validate.notNull(CCUser.getCurrentUser(), "call Cafe.logIn() instead");
        //check open socket exist.
        if (mSocket != null) {
            // Already connected: returns without calling socketCallback.
            if (mSocket.connected()) {
                return;
            }
            // Also cancels the reconnect loop and removes all listeners, including an earlier
            // connect handler.
            disconnect();
        }

        // Only the first call creates the socket. Nothing here sets mSocket back to null, so later
        // calls reuse the same instance.
        if (mSocket == null) {
            try {
                //set socket options driver
                IO.Options opts = new IO.Options();
                // Websocket transport only, with no polling fallback.
                opts.transports = new String[]{"websocket"};
                //initial socket server
                mSocket = IO.socket(SOCKET_SERVER, opts);

            } catch (URISyntaxException e) {
                // A malformed SOCKET_SERVER surfaces as an unchecked exception.
                throw new RuntimeException(e);
            }
        }

        //handle socket connected event
        mSocket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // This runs on every connect, including reconnects. socketOff() must come before
                // socketOn(), or each reconnect would add another copy of every listener. The
                // reconnect loop is restarted and the session is authenticated again each time.
                Cafe.makeLog(1, "Socket connected.");
                //turn all event off
                socketOff();
                //turn event on
                socketOn();
                //remove old auto reconnect handler if exist
                removeAutoReconnectHandler();
                //add auto reconnect handler
                addAutoReconnectHandler();
                //start authen session.
                authen(socketCallback);
            }
        });
        Cafe.makeLog(1, "Socket connecting...");
        mSocket.connect();
    }

    /**
     * Removed all repeat reconnect socket handler
     */
    private void removeAutoReconnectHandler() {
        socketHandler.removeCallbacks(socketRunnable);
    }

    /**
     * Turn on repeat reconnect socket
     */
    private void addAutoReconnectHandler() {
        socketHandler.post(socketRunnable);
    }

    /**
     * Turn off event listener of all socket events
     **/
    private void socketOff() {
        // EVENT_CONNECT is not removed here, so the handler running this call stays registered.
        mSocket.off(Socket.EVENT_DISCONNECT);
        mSocket.off(Socket.EVENT_CONNECT_ERROR);
        mSocket.off(EVENT_CONNECT_TIMEOUT);
        mSocket.io().off(Manager.EVENT_RECONNECT_ATTEMPT);
        mSocket.off("message");
        mSocket.off("read");
        mSocket.off("hb");
    }

    /**
     * Turn on event listener of all socket events
     **/
    private void socketOn() {
        mSocket.on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Cafe.makeLog(1, "Socket disconnected.");
            }
        });
        mSocket.on(Socket.EVENT_CONNECT_ERROR, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Cafe.makeLog(1, "Socket connection error.");
            }
        });
        mSocket.on(EVENT_CONNECT_TIMEOUT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Cafe.makeLog(1, "Socket connection timeout.");
            }
        });
        mSocket.io().on(Manager.EVENT_RECONNECT_ATTEMPT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Cafe.makeLog(1, "Socket reconnecting...");
            }
        });
        mSocket.on("message", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                //event data is a JSON object
                JSONObject jsonObject = (JSONObject) args[0];
                Cafe.makeLog(1, "socket on message " + jsonObject.toString());
                //for message to subscribe listeners callbacks
                CCMessage ccMessage = CCMessage.deserializeObject(jsonObject.toString());
                // Room listeners receive the parsed CCMessage. A message that fails to parse, or
                // whose room has no listener, skips this step.
                CCConstant.CCResultCallback<CCMessage> roomListener = ccMessage != null ? messageListeners.get(ccMessage.getRoomId()) : null;
                if (roomListener != null) {
                    //Only room id is subscribed. Notifies its message listener
                    roomListener.onComplete(ccMessage, null);
                }

                //notify to all group message subscription listener
                for (CCConstant.CCResultCallback<JSONObject> subscriber : subscriptionList.values()) {
                    //for message to subscribe listeners callbacks
                    subscriber.onComplete(jsonObject, null);

                }
            }
        });
        mSocket.on("read", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                //event data is a JSON object
                JSONObject jsonObject = (JSONObject) args[0];
                Cafe.makeLog(1, "socket on read " + jsonObject.toString());
                //for message read callback
                String roomId = jsonObject.optString("room_id");
                String readTime = jsonObject.optString("read_time");
                String userId = jsonObject.optString("user_id");
                if (roomId != null && readTime != null && userId != null) {
                    // Delivers a one-entry map of user id to read time. For example, user u1
                    // reading at time t gives {u1: t} to the listener of that room_id.
                    Map<String, String> mapRead = new HashMap<>();
                    mapRead.put(userId, readTime);
                    CCConstant.CCResultCallback<Map<String, String>> readListener = readListeners.get(roomId);
                    if (readListener != null) {
                        readListener.onComplete(mapRead, null);
                    }

                }
            }
        });
        mSocket.on("hb", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The server heartbeat is answered with an hb emit that carries no data and no
                // callback.
                enqueueEmit("hb", null, null);
            }
        });
    }

    /**
     * Add subscriptionList only general message listener event to subscription list
     *
     * @param id       the id of provided callback listener
     * @param listener the callback listener when receive new message {@link com.rennorix.sdk.core.CCConstant.CCResultCallback}
     */
    public void subscribeMessageById(@NonNull final String id, @Nullable CCConstant.CCResultCallback<JSONObject> listener) {
        Validate.notNullOrEmpty(id, "id");
        Cafe.makeLog(1, "subscribe message " + id);
        // Replaces any subscriber with the same id. ConcurrentHashMap does not accept null values,
        // so a null listener makes put() throw NullPointerException.
        subscriptionList.put(id, listener);
    }

    /**
     * Remove the subscription of a specific id.
     * After this, its {@link com.rennorix.sdk.core.CCConstant.CCResultCallback} is no longer notified
     *
     * @param id the id of provided callback listener
     */
    public void unSubscribeMessageById(@NonNull String id) {
        Validate.notNullOrEmpty(id, "id");
        Cafe.makeLog(1, "unSubscribe message " + id);
        subscriptionList.remove(id);
    }

    /**
     * Add subscriptionList the listener to handle messages from specific room
     *
     * @param listener the callback listener when receive new message {@link com.rennorix.sdk.core.CCConstant.CCResultCallback}
     */
    public void subscribeMessageForRoom(@NonNull CCRoom ccRoom, @Nullable CCConstant.CCResultCallback<CCMessage> listener) {
        Validate.notNull(ccRoom, "ccRoom");
        Cafe.makeLog(1, "subscribe message " + ccRoom.getObjectId());
        // One listener per room: a second subscribe for the same room replaces the first. A null
        // listener throws NullPointerException here as well.
        messageListeners.put(ccRoom.getObjectId(), listener);
    }

    /**
     * Remove message listener of a specific room.
     * After this, its {@link com.rennorix.sdk.core.CCConstant.CCResultCallback} is no longer notified
     */
    public void unSubscribeMessageForRoom(@NonNull CCRoom ccRoom) {
        Validate.notNullOrEmpty(ccRoom.getObjectId(), "roomId");
        Cafe.makeLog(1, "unSubscribe message " + ccRoom.getObjectId());
        messageListeners.remove(ccRoom.getObjectId());
    }

    /**
     * Remove read message listener of a specific room.
     * After this, its {@link com.rennorix.sdk.core.CCConstant.CCResultCallback} is no longer notified
     */
    public void unSubscribeReadForRoom(@NonNull CCRoom ccRoom) {
        Validate.notNullOrEmpty(ccRoom.getObjectId(), "roomId");
        Cafe.makeLog(1, "unSubscribe read " + ccRoom.getObjectId());
        readListeners.remove(ccRoom.getObjectId());
    }

    /**
     * Add subscriptionList the listener to handle read message from specific room
     *
     * @param ccRoom   {@link com.rennorix.sdk.core.CCRoom}
     * @param listener the callback listener when receive new message {@link com.rennorix.sdk.core.CCConstant.CCResultCallback}
     */
    public void subscribeReadForRoom(@NonNull CCRoom ccRoom, @Nullable CCConstant.CCResultCallback<Map<String, String>> listener) {
        Validate.notNull(ccRoom, "ccRoom");
        Cafe.makeLog(1, "subscribe read " + ccRoom.getObjectId());
        // Replaces any read listener for the room. A null listener throws NullPointerException.
        readListeners.put(ccRoom.getObjectId(), listener);
    }

    /**
     * Wrap the event with its data and callback, then emit it
     *
     * @param ack      the event name {@link com.rennorix.sdk.core.CCSocket.EmitQueue}
     * @param item     the event data
     * @param callback return callback as result
     */
    public void enqueueEmit(final @NonNull String ack, @Nullable JSONObject item, @Nullable final CCConstant.CCResultCallback<JSONArray> callback) {
        Validate.notNullOrEmpty(ack, "ack");

        // Nothing is queued; emit() sends the event at once.
        emit(new EmitQueue(ack, item, callback));
    }

    /**
     * Emit a socket event to socket server
     *
     * @param emitQueue contain socket event name and pass callback observer to handle
     */
    private void emit(@NonNull final EmitQueue emitQueue) {
        Validate.notNull(emitQueue, "emitQueue");
        // With no socket the event is dropped and its callback is never called.
        if (mSocket != null) {
            //heartbeat emits are not logged
            if (!emitQueue.ack.equals("hb")) {
                Cafe.makeLog(1, "emit " + emitQueue.ack);
            }
            //execute immediately
            mSocket.emit(emitQueue.ack, emitQueue.item, new Ack() {

                @Override
                public void call(Object... args) {
                    //do any thing when acknowledge
                    JSONObject response = (JSONObject) args[0];
                    Cafe.makeLog(1, emitQueue.ack + " acknowledge response = " + response.toString());
                    if (emitQueue.callback != null) {
                        JSONArray jsonArray = new JSONArray();
                        // Only an object or array result is kept; any other result gives an empty
                        // array. The error string is empty, not null, when the ack has none.
                        if (response.optJSONObject("result") != null) {
                            jsonArray.put(response.optJSONObject("result"));
                        } else if (response.optJSONArray("result") != null) {
                            jsonArray = response.optJSONArray("result");
                        }
                        emitQueue.callback.onComplete(jsonArray, response.optString("error"));
                    }
                }
            });
        }
    }

    /**
     * Authenticate socket session with the current user
     *
     * @param socketCallback callback after authenticated {@link com.rennorix.sdk.core.CCConstant.CCResultCallback}
     **/
    private void authen(final @Nullable CCConstant.CCResultCallback<String> socketCallback) {
        //login to socket server after login success via http service
        final CCUser ccUser = CCUser.getCurrentUser();
        Map<String, String> params = new HashMap<>();
        params.put("token", ccUser.getPrivateToken());
        params.put("user_id", ccUser.getObjectId());
        params.put("name", ccUser.getUsername());
        if (ccUser.getParams() != null) {
            // putAll runs last, so a user param named token, user_id or name replaces the value
            // set above.
            params.putAll(ccUser.getParams());
        }

        Cafe.makeLog(1, "authenticating...");
        //emit authen event immediately
        EmitQueue emitQueue = new EmitQueue("authen", new JSONObject(params), new CCConstant.CCResultCallback<JSONArray>() {
            @Override
            public void onComplete(@Nullable JSONArray result, @Nullable String error) {
                Cafe.makeLog(1, "authentication done" + (Validate.isNullOrEmpty(error) ? "." : " with error " + error));
                String userId = null;
                // userId stays null unless the ack result holds an object.
                if (result != null && result.optJSONObject(0) != null) {
                    userId = result.optJSONObject(0).optString("user_id");
                    if (userId != null) {
                        Cafe.makeLog(1, "Logged in as " + CCUser.getCurrentUser().getObjectId());
                    }
                }
                if (socketCallback != null) {
                    socketCallback.onComplete(userId, error);
                }

            }
        });
        emit(emitQueue);
    }

    //This class is inner class of CCSocket
    private final class EmitQueue {
        String ack;
        JSONObject item;
        CCConstant.CCResultCallback<JSONArray> callback;

        /**
         * Constructor
         *
         * @param ack      the event name {@link com.rennorix.sdk.core.CCSocket.EmitQueue}
         * @param item     the event data
         * @param callback return callback as result
         */
        public EmitQueue(@NonNull String ack, @Nullable JSONObject item, @Nullable CCConstant.CCResultCallback<JSONArray> callback) {
            this.ack = ack;
            this.item = item;
            this.callback = callback;
        }
    }
}
