/*
 * Wraps a Socket.IO client for a chat session. It opens one websocket connection authenticated by
 * the stored chat token, emits requests as Gson-serialised JSON, and turns acknowledgements and
 * pushed events into LoadState or SocketStatus values handed to callbacks. establishConnection
 * must run before anything else: every emit and listen method does nothing while no socket exists,
 * and each listener is bound to the socket that exists at the time of the call. On connect, the
 * PENDING messages stored in the local database are resent and the forward headers are pushed.
 * Expired tokens go through reconnectWithRetry, which refreshes the token and builds a new socket.
 * Callers read shared state from three StateFlows: the connection flag, the last resend result and
 * the total unread count.
 */
package app.chat.socket

import android.content.Context
import app.chat.constants.MessageStatus
import app.chat.constants.MessageType
import app.chat.utils.AppLogger
import app.chat.utils.ChannelJsonParser
import chat.sdk.ChatConfig2
import chat.sdk.ChatSdkCore
import com.calravia.chat.helpers.AuthManager
import com.calravia.chat.helpers.ErrorHelpers
import com.calravia.chat.models.CCChannelList
import com.calravia.chat.models.CCChannelsOnlineStatusList
import com.calravia.chat.models.CCLocalMessage
import com.calravia.chat.models.CCMessage
import com.calravia.chat.models.CCMessageStatus
import com.calravia.chat.models.CCOnlineStatus
import com.calravia.chat.models.CCOnlineStatusList
import com.calravia.chat.models.CCReadStatus
import com.calravia.chat.models.CCTypingStatus
import com.calravia.chat.models.GetUserOnlineStatus
import com.calravia.chat.models.MessageStatusParams
import com.calravia.chat.models.SendMessageParams
import com.calravia.chat.models.WatchChannelOnlineStatusParams
import com.calravia.chat.remotes.common.Errors
import com.google.gson.Gson
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import net.dorraro.LoadState
import net.dorraro.StatusCode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket

class SocketServices : ChatSdkCore() {
    private val gson = Gson()
    /**
     * Holds the most recent LoadState from resending a pending message, whether that is a success
     * carrying the stored CCMessage or an error. It starts as Loading with EMPTY_CODE until the
     * first resend answers.
     */
    private val resultState = MutableStateFlow<LoadState>(LoadState.Loading(StatusCode.EMPTY_CODE))
    /**
     * Counts token-refresh attempts in reconnectWithRetry. It is raised before each refresh and
     * reset to 0 on success or when the attempts give up.
     */
    private var retryCount = 0
    /**
     * With a limit of 2, the first failed refresh (count 1) still tries establishConnection, and
     * the second failed refresh (count 2) reports AUTH_ERROR.
     */
    private var retryLimit = 2
    /**
     * Set true only by the connect event. Set false by disconnect, connect_error and the
     * disconnect event, so it can lag behind socket.connected() between events.
     */
    private val connectedState = MutableStateFlow(false)
    /**
     * Replaced only by successful UPDATE_TOTAL_UNREAD_COUNT pushes that parse to CCMessageStatus.
     * Errors never overwrite the last good count.
     */
    private val unreadCountState = MutableStateFlow<LoadState>(LoadState.Loading(StatusCode.EMPTY_CODE))
    /**
     * Replaced by a new instance on every establishConnection, so any listener added through the
     * listen methods belongs to the socket that existed at the time of that call.
     */
    private var socket: Socket? = null

    fun getSocket(): Socket? = socket

    /**
     * Returns the mutable flow itself rather than a read-only view, so callers can also write to
     * it.
     */
    fun getResultState(): MutableStateFlow<LoadState> {
        return resultState
    }

    fun getUnreadCountState(): MutableStateFlow<LoadState> {
        return unreadCountState
    }

    /**
     * Returns false when no socket has been created yet, as well as when the socket is not
     * connected.
     */
    fun isSocketConnected(): Boolean {
        return getSocket()?.connected() ?: false
    }

    fun getChannel(
        params: HashMap<String, Any>,
        onCompleteCallback: (LoadState) -> Unit
    ) {
        // Sends the params map as a JSON object and waits for the server's acknowledgement. The
        // callback runs on the socket's event thread, not on the caller's thread.
        getSocket()?.emit(SocketEvent.GET_CHANNEL.value, JSONObject(gson.toJson(params)), Ack {
            try {
                // Takes the first of the first two ack arguments that is a JSONObject and falls
                // back to an empty string. Only JSONException is turned into an Error below.
                val responseString: String = when {
                    it[0] is JSONObject -> it[0].toString()
                    it[1] is JSONObject -> it[1].toString()
                    else -> ""
                }
                // ChannelJsonParser turns the raw JSON text into the channel list. Any
                // JSONException it throws becomes a BAD_REQUEST error carrying the exception
                // message.
                val channels = ChannelJsonParser.parseChannels(responseString)
                onCompleteCallback(
                    LoadState.Success(
                        StatusCode.OK,
                        CCChannelList(channels)
                    )
                )
            } catch (e: JSONException) {
                onCompleteCallback(
                    LoadState.Error(
                        StatusCode.BAD_REQUEST,
                        e.message
                    )
                )
            }
        })
    }

    fun listenCreateMessage(
        onCompleteCallback: (LoadState) -> Unit
    ) {
        // Adds a listener for server-pushed messages. Socket.IO keeps every listener added, so
        // calling this twice on the same socket delivers each event twice, until disconnect calls
        // off.
        getSocket()?.on(SocketEvent.CREATE_MESSAGE.value) {
            try {
                var responseString: String
                // Keeps both the raw text, which is used for error parsing and Gson, and the
                // JSONObject, which is used for field checks. An event with no JSONObject in its
                // first two arguments becomes an empty object and ends up as Bad Request.
                val jsonObject: JSONObject = when {
                    it[0] is JSONObject -> {
                        responseString = it[0].toString()
                        it[0] as JSONObject
                    }
                    it[1] is JSONObject -> {
                        responseString = it[1].toString()
                        it[1] as JSONObject
                    }
                    else -> {
                        responseString = ""
                        JSONObject()
                    }
                }
                // optInt returns 0 when "code" is missing. For example, {"code":401,...} takes the
                // error branch, while {"channel_id":"c1",...} has code 0 and is parsed as a
                // message.
                val errorCode = jsonObject.optInt("code")
                val channelId = jsonObject.optString("channel_id", "")
                if (errorCode >= 400) {
                    onCompleteCallback(ErrorHelpers.getErrorResultStateViaString(responseString))
                } else {
                    // A non-error payload still counts as a message only when it names a non-blank
                    // channel_id; anything else is reported as Bad Request.
                    if (channelId.isNotBlank()) {
                        val response = gson.fromJson(
                            responseString,
                            CCMessage::class.java
                        ) as CCMessage
                        onCompleteCallback(
                            LoadState.Success(
                                statusCode = StatusCode.OK,
                                result = response
                            )
                        )
                    } else {
                        onCompleteCallback(

                            LoadState.Error(
                                statusCode = StatusCode.BAD_REQUEST,
                                msg = "Bad Request"
                            )
                        )
                    }
                }
            } catch (e: JSONException) {
                onCompleteCallback(
                    LoadState.Error(
                        statusCode = StatusCode.BAD_REQUEST,
                        msg = e.message
                    )
                )
            }
        }
    }

    fun listenRead(
        onCompleteCallback: (LoadState) -> Unit
    ) {
        // Same parsing rules as listenCreateMessage, but a valid READ event is decoded into
        // CCReadStatus.
        getSocket()?.on(SocketEvent.READ.value) {
            try {
                var responseString: String
                val jsonObject: JSONObject = when {
                    it[0] is JSONObject -> {
                        responseString = it[0].toString()
                        it[0] as JSONObject
                    }
                    it[1] is JSONObject -> {
                        responseString = it[1].toString()
                        it[1] as JSONObject
                    }
                    else -> {
                        responseString = ""
                        JSONObject()
                    }
                }
                // A missing "code" reads as 0 and is not an error; any value of 400 or above is
                // passed to ErrorHelpers with the raw response text.
                val errorCode = jsonObject.optInt("code")
                val channelId = jsonObject.optString("channel_id", "")
                if (errorCode >= 400) {
                    onCompleteCallback(ErrorHelpers.getErrorResultStateViaString(responseString))
                } else {
                    if (channelId.isNotBlank()) {
                        val response = gson.fromJson(
                            responseString,
                            CCReadStatus::class.java
                        ) as CCReadStatus
                        onCompleteCallback(
                            LoadState.Success(
                                statusCode = StatusCode.OK,
                                result = response
                            )
                        )
                    } else {
                        onCompleteCallback(

                            LoadState.Error(
                                statusCode = StatusCode.BAD_REQUEST,
                                msg = "Bad Request"
                            )
                        )
                    }
                }
            } catch (e: JSONException) {
                onCompleteCallback(
                    LoadState.Error(
                        statusCode = StatusCode.BAD_REQUEST,
                        msg = e.message
                    )
                )
            }
        }
    }

    fun listenRefreshOnlineStatus(
        onCompleteCallback: (LoadState) -> Unit
    ) {
        // Same error and Bad Request rules as the other listeners, but validity is tested on
        // "online_channels" instead of "channel_id".
        getSocket()?.on(SocketEvent.REFRESH_ONLINE_STATUS.value) {
            try {
                var responseString: String
                val jsonObject: JSONObject = when {
                    it[0] is JSONObject -> {
                        responseString = it[0].toString()
                        it[0] as JSONObject
                    }
                    it[1] is JSONObject -> {
                        responseString = it[1].toString()
                        it[1] as JSONObject
                    }
                    else -> {
                        responseString = ""
                        JSONObject()
                    }
                }
                val errorCode = jsonObject.optInt("code")
                // optString returns the text form of whatever value is stored under the key, so
                // the check fails only when "online_channels" is absent or holds an empty string.
                // An empty array still passes as "[]".
                val channelId = jsonObject.optString("online_channels", "")
                if (errorCode >= 400) {
                    onCompleteCallback(ErrorHelpers.getErrorResultStateViaString(responseString))
                } else {
                    if (channelId.isNotBlank()) {
                        val response = gson.fromJson(
                            responseString,
                            CCChannelsOnlineStatusList::class.java
                        ) as CCChannelsOnlineStatusList
                        onCompleteCallback(
                            LoadState.Success(
                                statusCode = StatusCode.OK,
                                result = response
                            )
                        )
                    } else {
                        onCompleteCallback(

                            LoadState.Error(
                                statusCode = StatusCode.BAD_REQUEST,
                                msg = "Bad Request"
                            )
                        )
                    }
                }
            } catch (e: JSONException) {
                onCompleteCallback(
                    LoadState.Error(
                        statusCode = StatusCode.BAD_REQUEST,
                        msg = e.message
                    )
                )
            }
        }
    }

    fun listenTyping(
        onCompleteCallback: (LoadState) -> Unit
    ) {
        // Typing events follow the same code and channel_id checks as the other listeners and are
        // decoded into CCTypingStatus.
        getSocket()?.on(SocketEvent.IS_TYPING.value) {
            try {
                var responseString: String
                val jsonObject: JSONObject = when {
                    it[0] is JSONObject -> {
                        responseString = it[0].toString()
                        it[0] as JSONObject
                    }
                    it[1] is JSONObject -> {
                        responseString = it[1].toString()
                        it[1] as JSONObject
                    }
                    else -> {
                        responseString = ""
                        JSONObject()
                    }
                }
                val errorCode = jsonObject.optInt("code")
                val channelId = jsonObject.optString("channel_id", "")
                if (errorCode >= 400) {
                    onCompleteCallback(ErrorHelpers.getErrorResultStateViaString(responseString))
                } else {
                    if (channelId.isNotBlank()) {
                        val response = gson.fromJson(
                            responseString,
                            CCTypingStatus::class.java
                        ) as CCTypingStatus
                        onCompleteCallback(
                            LoadState.Success(
                                statusCode = StatusCode.OK,
                                result = response
                            )
                        )
                    } else {
                        onCompleteCallback(

                            LoadState.Error(
                                statusCode = StatusCode.BAD_REQUEST,
                                msg = "Bad Request"
                            )
                        )
                    }
                }
            } catch (e: JSONException) {
                onCompleteCallback(
                    LoadState.Error(
                        statusCode = StatusCode.BAD_REQUEST,
                        msg = e.message
                    )
                )
            }
        }
    }

    fun listenUnreadCount(
        onCompleteCallback: (LoadState) -> Unit
    ) {
        // Unlike the other listeners, this one has no code or channel_id check: any JSONObject
        // payload is decoded straight into CCMessageStatus and reported as a success.
        getSocket()?.on(SocketEvent.UPDATE_TOTAL_UNREAD_COUNT.value) {
            try {
                val responseString: String = when {
                    it[0] is JSONObject -> it[0].toString()
                    it[1] is JSONObject -> it[1].toString()
                    else -> ""
                }
                // Gson maps the fields of the JSON text onto CCMessageStatus. Any field the class
                // does not declare is ignored.
                val response = gson.fromJson(
                    responseString,
                    CCMessageStatus::class.java
                ) as CCMessageStatus
                onCompleteCallback(
                    LoadState.Success(
                        StatusCode.OK,
                        response
                    )
                )
            } catch (e: JSONException) {
                onCompleteCallback(
                    LoadState.Error(
                        StatusCode.BAD_REQUEST,
                        e.message
                    )
                )
            }
        }
    }

    /**
     * Also called from sendPendingMessages while the resend already holds this instance's lock;
     * the lock is re-entrant, so the nested call does not block.
     */
    @Synchronized
    fun sendMessage(
        context: Context,
        params: SendMessageParams,
        onCompleteCallback: (LoadState) -> Unit
    ) {
        // When the socket is not connected, the method returns without sending and without
        // invoking onCompleteCallback.
        if (!isSocketConnected()) return
        val requestString = gson.toJson(params)
        AppLogger.debug("sendMessage requestString-> $requestString")
        // The request is emitted on the same CREATE_MESSAGE event name that listenCreateMessage
        // listens on. The acknowledgement is checked with the same rules: a code of 400 or above
        // is an error, and a non-blank channel_id is required for a success.
        getSocket()?.emit(
            SocketEvent.CREATE_MESSAGE.value,
            JSONObject(requestString),
            Ack {
                try {
                    var responseString: String
                    val jsonObject: JSONObject = when {
                        it[0] is JSONObject -> {
                            responseString = it[0].toString()
                            AppLogger.debug("sendMessageResponse [0]-> $responseString")
                            it[0] as JSONObject
                        }
                        it[1] is JSONObject -> {
                            responseString = it[1].toString()
                            AppLogger.debug("sendMessageResponse [1]-> $responseString")
                            it[1] as JSONObject
                        }
                        else -> {
                            responseString = ""
                            JSONObject()
                        }
                    }
                    // For example, an ack of {"code":500,"message":"..."} goes to ErrorHelpers,
                    // while {"channel_id":"c1","message":"hi"} becomes Success with a CCMessage.
                    val errorCode = jsonObject.optInt("code")
                    val channelId = jsonObject.optString("channel_id", "")
                    if (errorCode >= 400) {
                        onCompleteCallback(ErrorHelpers.getErrorResultStateViaString(responseString))
                    } else {
                        if (channelId.isNotBlank()) {
                            val response = gson.fromJson(
                                responseString,
                                CCMessage::class.java
                            ) as CCMessage
                            onCompleteCallback(
                                LoadState.Success(
                                    StatusCode.OK,
                                    response
                                )
                            )
                        } else {
                            onCompleteCallback(

                                LoadState.Error(
                                    StatusCode.BAD_REQUEST,
                                    msg = "Bad Request"
                                )
                            )
                        }
                    }
                } catch (e: JSONException) {
                    onCompleteCallback(
                        LoadState.Error(
                            StatusCode.BAD_REQUEST,
                            e.message
                        )
                    )
                }
            }
        )
    }

    /**
     * Unlike the other acknowledgements, the result is read only from the second ack argument, and
     * it must be a JSONArray of status objects.
     */
    fun getOnlineStatus(
        params: GetUserOnlineStatus,
        onCompleteCallback: (LoadState) -> Unit
    ) {
        getSocket()?.emit(SocketEvent.GET_ONLINE_STATUS.value, JSONObject(gson.toJson(params)), Ack {
            // If the second argument is missing, null or not a JSONArray, the result is Bad
            // Request.
            if (it[1] is JSONArray) {
                val jsonArray = it[1] as JSONArray
                val responseString: String = jsonArray.toString()
                // JSONArray.toString() of an empty array is "[]", which is not blank, so an empty
                // array yields Success with an empty status list.
                if (responseString.isNotBlank()) {
                    val rsModel = CCOnlineStatusList()
                    // Each element is decoded into CCOnlineStatus and appended to rsModel.status,
                    // which is cast to MutableList. A non-object element makes getJSONObject
                    // throw, and no catch exists here.
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        (rsModel.status as MutableList<CCOnlineStatus>).add(
                            gson.fromJson(
                                jsonObject.toString(),
                                CCOnlineStatus::class.java
                            ) as CCOnlineStatus
                        )
                    }
                    onCompleteCallback(
                        LoadState.Success(StatusCode.OK, rsModel)
                    )
                } else {
                    onCompleteCallback(

                        LoadState.Error(
                            StatusCode.BAD_REQUEST,
                            "Bad Request"
                        )
                    )
                }
            } else {

                onCompleteCallback(
                    LoadState.Error(
                        StatusCode.BAD_REQUEST,
                        "Bad Request"
                    )
                )
            }
        })
    }

    /**
     * Fire-and-forget: no acknowledgement is requested, so failures are not reported. This does
     * nothing while no socket exists.
     */
    fun markRead(
        params: MessageStatusParams
    ) {
        getSocket()?.emit(
            SocketEvent.READ.value,
            JSONObject(gson.toJson(params))
        )
    }

    /**
     * Emits a typing notice without an ack; incoming typing events from others arrive through
     * listenTyping.
     */
    fun sendTyping(
        params: MessageStatusParams
    ) {
        getSocket()?.emit(
            SocketEvent.IS_TYPING.value,
            JSONObject(gson.toJson(params))
        )
    }

    /**
     * Asks the server to push online status for the given channels. The pushes arrive through
     * listenRefreshOnlineStatus only if that listener was registered on the current socket.
     */
    fun watchChannelOnlineStatus(
        params: WatchChannelOnlineStatusParams
    ) {
        getSocket()?.emit(
            SocketEvent.WATCH_ONLINE_STATUS.value,
            JSONObject(gson.toJson(params))
        )
    }

    /**
     * The config map is wrapped under a single "forward_headers" key. For example, {"X-A":"1"} is
     * sent as {"forward_headers":{"X-A":"1"}}.
     */
    fun setSocketConfig(
        config: Map<String, String>, onCompleteCallback: (LoadState) -> Unit
    ) {
        getSocket()?.emit(
            SocketEvent.SET_SOCKET_CONFIG.value,
            JSONObject(
                gson.toJson(
                    hashMapOf("forward_headers" to config)
                )
            ),
            Ack {
                try {
                    var responseString: String
                    val jsonObject: JSONObject = when {
                        it[0] is JSONObject -> {
                            responseString = it[0].toString()
                            it[0] as JSONObject
                        }
                        it[1] is JSONObject -> {
                            responseString = it[1].toString()
                            it[1] as JSONObject
                        }
                        else -> {
                            responseString = ""
                            JSONObject()
                        }
                    }
                    // Success means the ack echoes a non-empty "forward_headers" value. Otherwise
                    // the raw ack text is handed to ErrorHelpers, which includes the case where no
                    // JSONObject came back at all.
                    val forwardHeaders = jsonObject.optString("forward_headers", "")
                    if (forwardHeaders != "") {
                        onCompleteCallback(
                            LoadState.Success(StatusCode.OK, "Success")
                        )
                    } else {
                        onCompleteCallback(ErrorHelpers.getErrorResultStateViaString(responseString))
                    }
                } catch (e: JSONException) {
                    AppLogger.error("ex: $e")
                    onCompleteCallback(
                        LoadState.Error(StatusCode.BAD_REQUEST, e.message)
                    )
                }
            }
        )
    }

    /**
     * The flag is written by this class's socket event handlers; callers observe it to follow
     * connection changes.
     */
    fun getConnectedState(): MutableStateFlow<Boolean> {
        return connectedState
    }

    /**
     * Clears the flag first and then removes all listeners from the current socket, so events from
     * the closed socket no longer reach callbacks.
     */
    fun disconnect(): Boolean {
        connectedState.value = false
        getSocket()?.off()
        getSocket()?.close()
        // Returns true when no socket exists or when the socket reports that it is not connected
        // after close.
        return getSocket()?.connected() != true
    }

    /**
     * Decides between doing nothing more, a plain connect and a token refresh, based on the stored
     * credentials. When hasValidCredentials is false, onCompleteCallback is not invoked at all.
     */
    @Synchronized
    fun checkAndConnect(
        context: Context,
        onCompleteCallback: (SocketStatus) -> Unit
    ) {
        try {
            AppLogger.debug("isCCAuthValid: ${AuthManager.hasValidCredentials()} getCCAuth: ${AuthManager.getStoredAuth()}")
            if (AuthManager.hasValidCredentials()) {
                // The chat token and the refresh token are checked separately: an expired chat
                // token with a live refresh token leads to a refresh, and both expired means
                // DISCONNECTED without any network call.
                if (AuthManager.isTokenExpired(AuthManager.getStoredAuth()?.chatToken)) {
                    if (AuthManager.isTokenExpired(AuthManager.getStoredAuth()?.refreshToken)) {
                        onCompleteCallback(SocketStatus.DISCONNECTED)
                    } else {
                        AppLogger.debug("renewToken...")
                        reconnectWithRetry(context, onCompleteCallback)
                    }
                } else {
                    // With a live chat token, a new socket is built only when the current one is
                    // not connected. An already connected socket is reported as CONNECTED without
                    // being touched.
                    if (!isSocketConnected()) {
                        establishConnection(context) {
                            AppLogger.debug("establishConnection socketStatus: $it")
                            onCompleteCallback(it)
                        }
                    } else {
                        AppLogger.debug("CONNECTED")
                        onCompleteCallback(SocketStatus.CONNECTED)
                    }
                }
            }
        } catch (ex: Exception) {
            AppLogger.error("ex: $ex")
            onCompleteCallback(SocketStatus.DISCONNECTED)
        }
    }

    @Synchronized
    private fun sendPendingMessages(context: Context) {
        // Resend each pending message, each one waiting 500 ms longer than the previous one
        var delay = 0L
        // Loads the messages stored with PENDING status. Because of the safe calls, nothing is
        // resent when there is no database or DAO.
        getDatabase()?.getMessageDao()?.getMessagesByChannel(MessageStatus.PENDING.value)
            ?.forEach { ccMessage ->
                runBlocking {
                    delay(delay)
                    // The message type is chosen only from whether image URLs exist: any image
                    // makes it IMAGE, otherwise it is TEXT.
                    val messageType: String = if (ccMessage.imageUrls.isNotEmpty()) {
                        MessageType.IMAGE.value
                    } else {
                        MessageType.TEXT.value
                    }
                    val params = SendMessageParams(
                        ccMessage.channelId,
                        ccMessage.message,
                        ccMessage.imageUrls,
                        messageType,
                        ccMessage.clientGenId
                    )
                    // Each resend is passed to sendMessage, which answers only if the socket is
                    // still connected. Its ack arrives later on the socket thread, after this loop
                    // has moved on.
                    sendMessage(context, params) {
                        resultState.value = it
                        // On a successful ack, the DAO's deleteMessagesBefore is called with the
                        // message's channel and creation time, and the server's CCMessage is then
                        // stored as SENT.
                        if (it is LoadState.Success<*> && it.result is CCMessage) {
                            getDatabase()?.getMessageDao()
                                ?.deleteMessagesBefore(
                                    ccMessage.channelId,
                                    ccMessage.createdAt,
                                )
                            getDatabase()?.getMessageDao()
                                ?.insertLocalMessageSync(
                                    CCLocalMessage(
                                        it.result as CCMessage,
                                        MessageStatus.SENT.value
                                    )
                                )
                        } else if (it is LoadState.Error) {
                            // A timeout and any other error lead to the same getMessageCount
                            // query, with PENDING and ERROR status respectively, for the same
                            // channel, sender and client id.
                            if (it.statusCode == StatusCode.REQUEST_TIMEOUT) {
                                getDatabase()?.getMessageDao()
                                    ?.getMessageCount(
                                        status = MessageStatus.PENDING.value,
                                        ccMessage.channelId,
                                        ccMessage.senderId,
                                        ccMessage.clientGenId
                                    )
                            } else {
                                getDatabase()?.getMessageDao()
                                    ?.getMessageCount(
                                        status = MessageStatus.ERROR.value,
                                        ccMessage.channelId,
                                        ccMessage.senderId,
                                        ccMessage.clientGenId
                                    )
                            }
                        }
                    }
                }
                // The delay grows by 500 ms per message and each runBlocking blocks the calling
                // thread, so the waits add up: the first three messages start after 0, 500 and
                // 1500 ms.
                delay += 500L
            }
    }

    /**
     * Always starts from a new socket: any previous one is torn down first, so old listeners and
     * the old connection do not survive a reconnect.
     */
    @Synchronized
    fun establishConnection(
        context: Context,
        onCompleteCallback: (SocketStatus) -> Unit
    ) {
        try {
            // Without stored auth, the method returns quietly and onCompleteCallback is never
            // called.
            val ccAuth = AuthManager.getStoredAuth() ?: return

            // off() and close() on the previous socket make sure its handlers cannot fire
            // alongside those of the new socket.
            disconnect()

            val mOptions = IO.Options()
            // Only the websocket transport is allowed, so the client does not try the polling
            // transport first. The chat token and the platform travel in the connection query
            // string.
            mOptions.transports = arrayOf("websocket")
            mOptions.query = "token=${ccAuth.chatToken}&platform=android"
            // forceNew makes IO.socket create its own Manager instead of reusing a cached
            // connection to the same URL.
            mOptions.forceNew = true

            // The new socket replaces the field before any handler is attached, so the methods
            // that call getSocket() from here on act on this connection.
            socket = IO.socket(ChatConfig2.getSocketBaseUrl(), mOptions)
            AppLogger.debug("url: ${ChatConfig2.getSocketBaseUrl()}")

            // connect() is called before the handlers below are registered.
            getSocket()?.let {
                it.connect()
                // The order of steps matters: the flag is set first so that the resend's calls to
                // isSocketConnected see a live socket. The pending messages are queued before the
                // caller hears CONNECTED, and the forward headers go out last.
                it.on("connect") { args: Array<out Any?> ->
                    connectedState.value = true
                    // sendPendingMessages blocks the thread delivering this event for the
                    // accumulated delays before the callback below runs.
                    sendPendingMessages(context)
                    onCompleteCallback(SocketStatus.CONNECTED)
                    applyForwardHeaders()
                }
                // A connect error is retried through a token refresh only when all of these hold:
                // the payload is a JSONObject whose message contains "Authentication error", a
                // refresh token was captured when this connection started, the socket is not
                // connected, and no refresh is already running. Every other case reports
                // DISCONNECTED.
                it.on("connect_error") { args: Array<out Any?> ->
                    connectedState.value = false
                    if (args[0] is JSONObject) {
                        val errorString = args[0].toString()

                        val errors = gson.fromJson(
                            errorString,
                            Errors::class.java
                        ) as Errors
                        AppLogger.debug("EVENT_CONNECT_ERROR: ${errors.message}")

                        val errorMessage = errors.message
                        // ccAuth is the auth captured at the start of establishConnection. The
                        // expiry check below, however, reads the currently stored auth, which a
                        // refresh may already have replaced.
                        if (
                            errorMessage.contains("Authentication error") &&
                            ccAuth.refreshToken.isNotBlank() &&
                            !isSocketConnected() && !AuthManager.isRefreshing
                        ) {
                            // Even when the error qualifies, an already expired refresh token ends
                            // the attempt with DISCONNECTED instead of calling the refresh.
                            if (AuthManager.isTokenExpired(AuthManager.getStoredAuth()?.refreshToken)) {
                                onCompleteCallback(SocketStatus.DISCONNECTED)
                            } else {
                                reconnectWithRetry(context, onCompleteCallback)
                            }
                        } else {
                            onCompleteCallback(SocketStatus.DISCONNECTED)
                        }
                    } else {
                        onCompleteCallback(SocketStatus.DISCONNECTED)
                    }
                }
                // Every disconnect clears the flag and logs the arguments, including client-side
                // disconnects.
                it.on("disconnect") { args: Array<out Any?>? ->
                    AppLogger.error("EVENT_DISCONNECT it: $args")
                    connectedState.value = false
                    if (args != null) {
                        // Only the reason "io server disconnect" leads to it.connect(), whether it
                        // arrives as a plain string or as the message or error field of a JSON
                        // payload. Any other reason only clears connectedState.
                        if (args[0] == "io server disconnect") {
                            AppLogger.error("EVENT_DISCONNECT it[0]: ${args[0]}")
                            it.connect()
                        } else if (args[0] is JSONObject) {
                            val errorString = args[0].toString()
                            AppLogger.error("EVENT_DISCONNECT errorString: $errorString")

                            val errors = gson.fromJson(errorString, Errors::class.java) as Errors
                            if (
                                errors.message == "io server disconnect" || errors.error == "io server disconnect"
                            ) {
                                it.connect()
                            }
                        }
                    }
                }
                // Registered here because off() in disconnect removes it with the old socket, so
                // it has to be added again to each new one. Only successful CCMessageStatus
                // results update unreadCountState.
                listenUnreadCount {
                    if (it is LoadState.Success<*> && it.result is CCMessageStatus) {
                        AppLogger.debug("onUpdateTotalUnreadCount unreadCountState: $it")
                        unreadCountState.value = it
                    }
                }
            }
        } catch (ex: Exception) {
            // Any exception while building or wiring the socket, such as from IO.socket, is
            // reported as AUTH_ERROR.
            onCompleteCallback(SocketStatus.AUTH_ERROR)
        }
    }

    /**
     * Called from checkAndConnect and from the connect_error handler. It drives the refresh and
     * then calls establishConnection, which re-enters the lock held by this instance.
     */
    @Synchronized
    private fun reconnectWithRetry(
        context: Context,
        onCompleteCallback: (SocketStatus) -> Unit
    ) {
        try {
            // A refresh already in progress means this call returns without invoking
            // onCompleteCallback; the running refresh is expected to drive the next connection
            // attempt.
            if (AuthManager.isRefreshing) return

            // The count is raised before the refresh, so the first failed attempt sees a count of
            // 1 when it is compared with retryLimit.
            retryCount++
            AuthManager.refreshTokenAsync { success ->
                if (success && !isSocketConnected() && !AuthManager.isTokenExpired(AuthManager.getStoredAuth()?.chatToken)) {
                    // A successful refresh that leaves the socket disconnected and the chat token
                    // valid resets the counter and builds a new socket with the new token.
                    retryCount = 0
                    establishConnection(context) { socketStatus ->
                        AppLogger.debug("establishConnection socketStatus: $socketStatus")
                        onCompleteCallback(socketStatus)
                    }
                } else {
                    // After a failed refresh, establishConnection is still tried while the count
                    // is below retryLimit. If that connection fails with an authentication error,
                    // connect_error can come back here and raise the count again.
                    if (retryCount < retryLimit && !isSocketConnected()) {
                        establishConnection(context) { socketStatus ->
                            AppLogger.debug("establishConnection retryCount: $retryCount socketStatus: $socketStatus")
                            onCompleteCallback(socketStatus)
                        }
                    } else {
                        // Once the limit is reached, or the socket is already connected, the
                        // counter is reset for the next cycle and AUTH_ERROR is reported.
                        retryCount = 0
                        AppLogger.debug("AUTH_ERROR")
                        onCompleteCallback(SocketStatus.AUTH_ERROR)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.error("ex: $e")
            onCompleteCallback(SocketStatus.AUTH_ERROR)
        }
    }

    /**
     * Runs on every successful connect. It reads the headers from ChatConfig2 and sends them to
     * the server through setSocketConfig.
     */
    private fun applyForwardHeaders() {
        val forwardHeaders = ChatConfig2.getConfig()
        // An empty config sends nothing, so no SET_SOCKET_CONFIG request is made and nothing is
        // logged.
        if (forwardHeaders.isNotEmpty()) {
            setSocketConfig(forwardHeaders) {
                AppLogger.debug("setSocketConfig resultState: $it")
            }
        }
    }
}
