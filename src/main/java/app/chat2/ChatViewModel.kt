/*
 * Backs the chat screens by holding Compose and flow state for the channel list, the open
 * conversation, typing and online indicators, block notices and photo uploads, and by forwarding
 * user actions to handlers obtained from ChatServiceFactory. Opening a channel goes through
 * getChannelByChannelId, which stores channelInfo and then sets currentChannelId. messagesFlow
 * reacts to that id by building a fresh pager whose items carry grouping, date and unread-divider
 * data. Many methods read the shared channelInfo and banUser, so error text, read receipts and
 * online polling follow whichever channel was loaded last. Listener state such as isTyping or
 * onlineChannelIds only updates after the caller has invoked the matching observe or fetch method.
 * Ad lookups run through RxJava, and uploads run through WorkManager.
 */
package app.chat2

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkContinuation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import session.UserSession
import app.chat.utils.AppLogger
import app.analytics.AnalyticsTracker
import app.config.AdConfig
import router.AppRouter
import app.chat.ChatMessageManager
import app.chat.ChatServiceFactory
import app.chat.ConnectionHandler
import app.chat.constants.PageDirection
import app.chat.constants.MessageStatus
import app.chat.constants.ChannelOrder
import app.chat.socket.SocketStatus
import app.insertad.model.BlockState
import app.listing.model.EscrowBuyNowData
import app.listing.model.UploadChatPhoto
import util.RemoteUtil
import app.ui.theme.chatNoticeLinkColor
import app.ui.theme.chatNoticeTextColor
import chat.paging.ChannelRemoteMediator
import chat.paging.MessageRemoteMediator
import chat.sdk.ChatSdkCore
import com.calravia.chat.models.CCBanUser
import com.calravia.chat.models.CCChannel
import com.calravia.chat.models.CCChannelInfo
import com.calravia.chat.models.CCChannelsOnlineStatusList
import com.calravia.chat.models.CCLocalMessage
import com.calravia.chat.models.CCMessage
import com.calravia.chat.models.CCOnlineStatus
import com.calravia.chat.models.CCOnlineStatusList
import com.calravia.chat.models.CCTypingStatus
import com.calravia.chat.models.CCUser
import com.calravia.chat.models.CreateChannelParams
import com.google.gson.Gson
import com.melnotix.chat.helpers.ChatTrackingParams
import com.melnotix.chat.worker.ImageUploadWorker
import com.melnotix.core.utils.DateUtils
import com.melnotix.core.utils.NotificationHelper
import com.melnotix.model.common.GeneralData
import com.melnotix.model.common.GeneralDataSet
import com.melnotix.model.lightchat.MessageItem
import com.melnotix.model.reportuser.ReportUser
import com.melnotix.remote.repository.AdSearchRepository
import com.melnotix.remote.repository.ReportUserRepository
import com.melnotix.remote.repository.LanvoMexRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import net.dorraro.LoadState
import net.dorraro.StatusCode
import java.util.Date

/**
 * Takes repositories for reporting users, ad search and LanvoMex data, plus a RemoteUtil whose
 * isConnected gates the Rx calls. Everything chat-related goes through ChatServiceFactory instead,
 * which is called again at each call site; only the connection handler is kept in a field.
 * Properties initialise in declaration order, so the flows built from chatRole, refreshTrigger and
 * currentChannelId must stay declared after those fields.
 */
@OptIn(ExperimentalCoroutinesApi::class, ExperimentalPagingApi::class)
class ChatViewModel constructor(
    private val reportUserRepository: ReportUserRepository,
    private val remoteUtil: RemoteUtil,
    private val lanvoMexRepository: LanvoMexRepository,
    private val listSearchRepository: AdSearchRepository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Timestamp passed to markAsRead when getChannelByChannelId is asked to mark the channel read;
     * it stays 0 until set from outside.
     */
    var lastMessageTime: Long = 0L
    /** When the chat screen was last paused; 0 once the messages after it have been fetched. */
    var lastPollTime: Long = 0L
    var itemDisplayEnable: Boolean = false
    /**
     * Together with routerItemId, this is set by the caller before the first message is sent;
     * sendMessage reports onFirstMessageSent only when both are non-null.
     */
    var routerListId: String? = null
    var routerItemId: String? = null

    private val appContext: Application = getApplication()
    /**
     * One WorkManager instance serves the whole upload queue; uploadImages uses it both for the
     * unique "irisImage" chain and for watching that chain's LiveData.
     */
    private val workManager = WorkManager.getInstance(application)

    // ──────────────────────────────────────────────────────────────────────
    // Exposed state
    // ──────────────────────────────────────────────────────────────────────

    var onlineChannelIds = MutableStateFlow(mutableStateListOf<String>())
        private set
    /**
     * Replaced wholesale by sendOnlineStatusRequest on every poll result: a status list on success
     * and an empty list on any other result, so a failed poll clears every online marker.
     */
    var onlineStatuses = MutableStateFlow(mutableStateListOf<CCOnlineStatus>())
        private set
    /**
     * Becomes FORBIDDEN when loginChat finds a missing user id, access token or chat token, or
     * when the login call fails; nothing in this class sets it back.
     */
    var loadStatus: StatusCode by mutableStateOf(StatusCode.LOADING)
    /**
     * Placeholder with an empty channel and no users until getChannelByChannelId loads one;
     * resetState restores this placeholder. It is read by error handling, unread-boundary checks,
     * tracking params and the online-status poll.
     */
    var channelInfo: CCChannelInfo<CCChannel, List<CCUser>> by mutableStateOf<CCChannelInfo<CCChannel, List<CCUser>>>(
        CCChannelInfo(channel = CCChannel(), users = mutableListOf<CCUser>())
    )
    var sendState: LoadState.Error by mutableStateOf(LoadState.Error(StatusCode.EMPTY_CODE))
    /**
     * Updated with postValue because it is changed from handler callbacks. It is true from the
     * start of createChannel or getChannelByChannelId until the channel lookup answers.
     */
    var isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
        private set
    var isSendingImage: MutableState<Boolean> = mutableStateOf(false)
        private set
    /** True while a batch from the photo upload screen is uploading; the screen starts no second one. */
    val hasPendingUpload: MutableState<Boolean> = mutableStateOf(false)
    val isBlocking: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Set true when a typing event arrives, and false on listener errors or when a message from
     * someone else lands in the channel of the last typing event.
     */
    var isTyping: MutableState<Boolean> = mutableStateOf(false)
        private set
    /**
     * Last typing event received; its channelId decides whether a new message clears isTyping.
     */
    var typingStatus: MutableState<CCTypingStatus> = mutableStateOf(CCTypingStatus())
        private set
    /**
     * Role passed to ChannelRemoteMediator; changing it makes channelsFlow rebuild its pager, and
     * refreshChannels sends it with its query.
     */
    var chatRole = MutableStateFlow("")
        private set
    var filterLabel = MutableStateFlow("All Chats")
        private set
    /**
     * Only a change of value reaches the combine in buildChannelFlow, because a StateFlow drops
     * assignments equal to its current value. To force a reload, flip it rather than assigning the
     * same value again.
     */
    val refreshTrigger = MutableStateFlow(false)
    val isSelecting: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Replaced with a new empty list by clearSelection; deleteMultipleChannels works through
     * whatever ids it holds at call time.
     */
    var selectedChannelIds = MutableStateFlow(mutableStateListOf<String>())
        private set
    /**
     * Drives messagesFlow: each new value swaps to a pager for that channel, and a blank value
     * yields no messages. It is set by getChannelByChannelId after channelInfo, and cleared by
     * resetState.
     */
    var currentChannelId = MutableStateFlow("")
        private set
    /**
     * Together with failCount, reset to zero by resetCounts.
     */
    var successCount = MutableStateFlow(0)
        private set
    var failCount = MutableStateFlow(0)
        private set
    val isRefreshing: MutableLiveData<Boolean> = MutableLiveData(false)
    val isDeleting: MutableState<Boolean> = mutableStateOf(false)
    var isReporting: MutableState<Boolean> = mutableStateOf(false)
        private set
    val isUnblocking: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Built during construction, so chatRole and refreshTrigger above must be initialised before
     * this line.
     */
    var channelsFlow: Flow<PagingData<CCChannel>> = buildChannelFlow()
        private set
    /**
     * Holds the block lists from fetchBanInfo. updateBlockedUsers edits its blocks list in place,
     * and handleSendError checks that list for the other member.
     */
    var banUser: CCBanUser by mutableStateOf(CCBanUser())
    /**
     * Text of the current send or block notice. handleSendError clears it to empty before choosing
     * a message, so empty text means no notice.
     */
    var errorMessage: AnnotatedString by mutableStateOf(AnnotatedString(""))
    /**
     * Read once at construction; methods that need the id at call time ask UserSession again.
     */
    val currentUserId: String? = UserSession(appContext).getUserId()

    /**
     * Runs the online-status polling loop. Cancelling it ends the loop, and because a cancelled
     * scope's job stays cancelled, later launches on it do not run for the rest of this
     * ViewModel's life.
     */
    private val onlineStatusScope = CoroutineScope(Dispatchers.IO)

    /**
     * Cleared together with pendingListId by resetState, alongside the rest of the channel state.
     */
    var pendingChannelId: String = ""
    var pendingListId: String = ""

    val lanvoMexState = MutableStateFlow(EscrowBuyNowData())
    private val disposables = CompositeDisposable()

    /**
     * Runs after the properties above and before those below, so the SDK is initialised before
     * messagesFlow, connectionState and connectionHandler ask ChatServiceFactory for handlers.
     */
    init {
        // Initialize chat services
        initChatSdk()
    }

    /**
     * flatMapLatest cancels the previous channel's paging flow when the id changes, so only the
     * newest channel's messages are collected.
     */
    val messagesFlow: Flow<PagingData<MessageItem>> = currentChannelId.flatMapLatest { loadMessages(it) }
    val connectionState: StateFlow<Boolean>? = ChatServiceFactory.createConnectionHandler(appContext)?.observeConnectionState()
    private val connectionHandler: ConnectionHandler? = ChatServiceFactory.createConnectionHandler(appContext)

    companion object {
        // Page size for the message pager; the channel pager in buildChannelFlow uses 10.
        private const val PAGE_SIZE = 20
    }

    private fun initChatSdk() {
        // Initialises the SDK only when no chat client exists yet, so later ViewModel instances
        // reuse the existing client.
        if (ChatSdkCore.getChatClient() == null) {
            ChatSdkCore().initialize(appContext)
        }
    }

    internal fun clearChatNotification(channelId: String) {
        // The notification id is the channel id's hashCode, so this only removes notifications
        // that were posted under the same id. The second call clears grouped chat notifications
        // through the helper.
        NotificationHelper.cancelNotification(appContext, channelId.hashCode())
        NotificationHelper.cancelGroupedNotifications(appContext, "chat_bundle_notification_0", 5)
    }

    /**
     * A message starts a new group when there is no previous message, the day changes, or the
     * sender changes. Example: two messages from user A on the same day give false; A's first
     * message on the next day gives true.
     */
    internal fun isNewMessageGroup(
        previousSenderId: String?,
        previousDate: Date?,
        currentStoredDate: Date?,
        currentSenderId: String?
    ): Boolean {
        return previousSenderId == null ||
                !DateUtils.isSameDay(previousDate, currentStoredDate) ||
                previousSenderId != currentSenderId
    }

    /**
     * Marks the divider between read and unread messages. It is true when nextMessage's createdAt
     * is at or before the current user's lastReadAt, currentMessage's createdAt is after it, and
     * the channel still has unread messages. Example: lastReadAt 1000, currentMessage at 1500,
     * nextMessage at 900 and unreadCount 2 give true; the same times with unreadCount 0 give
     * false. A missing message or createdAt returns false.
     */
    internal fun isUnreadBoundary(
        currentMessage: CCLocalMessage?,
        nextMessage: CCLocalMessage?
    ): Boolean {
        val currentUser = channelInfo.users.find { it.userId == currentUserId }
        // When the current user is not among the members, lastReadAt falls back to 0, and the
        // boundary then needs a nextMessage createdAt of 0 or less.
        val lastReadAt = currentUser?.lastReadAt ?: 0L

        val currentCreatedAt = currentMessage?.ccMessage?.createdAt ?: return false
        val nextCreatedAt = nextMessage?.ccMessage?.createdAt ?: return false
        return nextCreatedAt <= lastReadAt &&
                lastReadAt < currentCreatedAt &&
                channelInfo.channel.unreadCount > 0L
    }

    /**
     * Returns no messages for a blank id. Otherwise it builds a pager over the local message
     * source in ChannelOrder.DESC, with MessageRemoteMediator fetching pages for it. Each stored
     * message is mapped into a MessageItem carrying the relative date label, the unread flag and
     * the group time on the sender's side. The mediator receives channelInfo as it is at this
     * call, which is why getChannelByChannelId stores channelInfo before changing the channel id.
     */
    internal fun loadMessages(channelId: String): Flow<PagingData<MessageItem>> {
        if (channelId.isBlank()) return emptyFlow()

        val messageManager = ChatServiceFactory.createMessageHandler(appContext)
        // The previously mapped message decides grouping and the unread divider
        var previousMessage: CCLocalMessage? = null

        val pagingFlow = Pager(
            config = PagingConfig(pageSize = PAGE_SIZE),
            remoteMediator = MessageRemoteMediator(messageManager, channelId, this, channelInfo),
            pagingSourceFactory = {
                messageManager!!.getMessagePagingSource(channelId, ChannelOrder.DESC)
            }
        ).flow

        // cachedIn keeps the mapped pages in viewModelScope so that re-collection reuses them
        // instead of mapping again. catch only logs, so a failure ends the flow without further
        // items.
        return pagingFlow
            .map { pagingData ->
                previousMessage = null
                // Items are compared pairwise in the order this map sees them: previous is the
                // item mapped just before this one, and previousMessage is advanced before the
                // comparisons run.
                pagingData.map { message ->
                    val previous = previousMessage
                    previousMessage = message
                    val currentDate = message.ccMessage?.createdAt?.let { Date(it) }
                    val previousDate = previous?.ccMessage?.createdAt?.let { Date(it) }
                    // As in MessageSeparatorMapper: a new group gets its time label, on the left
                    // for others' messages and on the right for the current user's.
                    val groupTime = if (isNewMessageGroup(
                            previous?.ccMessage?.senderId,
                            previousDate,
                            currentDate,
                            message.ccMessage?.senderId
                        )
                    ) DateUtils.formatDate(currentDate, "hh:mm a").lowercase() else null
                    // Own messages put the time on the right (empty string when the message does
                    // not start a group) and null on the left. Others' messages put the time on
                    // the left and null on the right. Example: a new group from another user at
                    // 3:05 pm gives left "03:05 pm" and right null.
                    val isOwn = message.ccMessage?.senderId == currentUserId
                    MessageItem(
                        message,
                        DateUtils.formatRelativeDate(previousDate, currentDate),
                        isUnreadBoundary(previous, message),
                        groupTime.takeIf { !isOwn },
                        if (isOwn) groupTime ?: "" else null
                    )
                }
            }
            .cachedIn(viewModelScope)
            .distinctUntilChanged()
            .catch { AppLogger.debug(it.toString()) }
    }

    /**
     * Only an Error result changes state, by passing its msg to handleSendError; the other results
     * are just logged.
     */
    private fun handleMessageStatus(result: LoadState) {
        when (result) {
            is LoadState.Success<*> -> when (result.result) {
                is CCLocalMessage -> AppLogger.log("MessageStatus", "Sent")
            }
            is LoadState.Error -> {
                AppLogger.log("MessageStatus", "Failed")
                handleSendError(result.msg)
            }
            is LoadState.Loading -> AppLogger.log("MessageStatus", "Loading")
            is LoadState.ChatTokenStatus -> AppLogger.log("MessageStatus", "Token Status")
            else -> {}
        }
    }

    /**
     * Polls online status for the members, with the logged-in user's id placed last after the
     * other members' ids, then schedules itself again after 30 seconds. The repeat reads
     * channelInfo.users at that moment, so it follows whichever channel was loaded in the
     * meantime, and an empty member list ends the chain. Each call starts its own chain, which
     * runs until stopOnlineStatusPolling cancels the scope.
     */
    internal fun sendOnlineStatusPeriodically(users: List<CCUser>) {
        if (users.isEmpty()) return

        val loggedInUserId = UserSession(appContext).getUserId()
        val userIds = users.filter { it.userId != loggedInUserId }.mapTo(ArrayList<String>()) { it.userId }

        if (loggedInUserId != null) {
            userIds.add(loggedInUserId)
        }

        sendOnlineStatusRequest(userIds)

        // Repeats the request every 30 seconds until the scope is cancelled
        onlineStatusScope.launch {
            delay(30000L)
            // Switches to the main dispatcher before reading channelInfo, a Compose state, for the
            // next round.
            CoroutineScope(Dispatchers.Main).launch {
                sendOnlineStatusPeriodically(channelInfo.users)
            }
        }
    }

    /**
     * Builds the same id list as the online poll, other members first and then the logged-in user,
     * and asks the message handler to mark the channel's messages read for them. It is called when
     * a channel loads and when a message arrives in the open channel.
     */
    internal fun updateChannelMembers(channelInfo: CCChannelInfo<CCChannel, List<CCUser>>) {
        val channelId = channelInfo.channel.id
        val loggedInUserId = UserSession(appContext).getUserId()
        val userIds = channelInfo.users.filter { it.userId != loggedInUserId }.mapTo(ArrayList<String>()) { it.userId }

        if (loggedInUserId != null) {
            userIds.add(loggedInUserId)
        }

        ChatServiceFactory.createMessageHandler(appContext)?.markMessagesRead(channelId, userIds)
    }

    /**
     * The "supportEmail" annotation is opened just before the address and never popped, so it
     * covers the rest of the string, which is only the address; a click handler can look the
     * address up under that tag.
     */
    private fun showAccountSuspendedMessage() {
        errorMessage = buildAnnotatedString {
            withStyle(SpanStyle(color = chatNoticeTextColor)) {
                append("Your account is suspended. If this is an error please email us at ")
            }
            pushStringAnnotation("supportEmail", "support@marketplace.example")
            withStyle(SpanStyle(color = chatNoticeLinkColor)) {
                append("support@marketplace.example")
            }
        }
    }

    private fun showBlockedMessage() {
        errorMessage = buildAnnotatedString {
            withStyle(SpanStyle(color = chatNoticeTextColor)) {
                append("You are blocked")
            }
        }
    }

    private fun showBlockedByUserMessage() {
        errorMessage = buildAnnotatedString {
            withStyle(SpanStyle(color = chatNoticeTextColor)) {
                append("You blocked this user.")
            }
        }
    }

    private fun showFlaggedMessage() {
        errorMessage = buildAnnotatedString {
            withStyle(SpanStyle(color = chatNoticeTextColor)) {
                append("This user is flagged as suspicious and is currently being checked by us")
            }
        }
    }

    /**
     * With no error code, the channel status picks the notice, and a block by the current user on
     * the other member, taken from banUser, overrides it. With a code, the send error maps
     * directly to a notice. An unknown code or status leaves errorMessage empty. Example: status
     * BANNED with the receiver in banUser.blocks ends with "You blocked this user.".
     */
    private fun handleSendError(error: String? = "") {
        // The receiver is the first member whose id differs from the logged-in user; with no such
        // member it becomes an empty string.
        val userItem = channelInfo.users.find {
            it.userId != UserSession(appContext).getUserId()
        }
        val receiver = userItem?.userId.orEmpty()
        errorMessage = AnnotatedString("")

        if (error.isNullOrEmpty()) {
            when (channelInfo.channel.status) {
                BlockState.BANNED.value -> {
                    showAccountSuspendedMessage()
                }
                BlockState.OTHERS_BANNED.value -> {
                    showFlaggedMessage()
                }
                BlockState.BLOCKED.value,
                BlockState.ALL_BLOCKED.value -> {
                    showBlockedMessage()
                }
            }

            if (banUser.blocks?.contains(receiver) == true) {
                showBlockedByUserMessage()
            }
        } else {
            when (error) {
                "ErrBlockedReceiver" -> showBlockedByUserMessage()
                "ErrBannedReceiver" -> showFlaggedMessage()
                "ErrBlockedUser" -> showBlockedMessage()
                "ErrBannedUser" -> showAccountSuspendedMessage()
            }
        }
    }

    /**
     * Sends a READ status for the channel up to messageTime; getChannelByChannelId passes
     * lastMessageTime here.
     */
    internal fun markAsRead(channelId: String, messageTime: Long) {
        ChatServiceFactory.createMessageHandler(appContext)?.updateChannelStatus(
            MessageStatus.READ,
            channelId,
            messageTime
        )
    }

    /**
     * Logs the first id, so it expects a non-empty list; sendOnlineStatusPeriodically returns
     * early when the member list is empty.
     */
    private fun sendOnlineStatusRequest(userIds: ArrayList<String>) {
        AppLogger.debug("OnlineUser priodic call ${userIds[0]}")
        ChatServiceFactory.createMessageHandler(appContext)?.fetchUserOnlineStatus(userIds) { result ->
            if (result is LoadState.Success<*>) {
                if (result.result is CCOnlineStatusList) {
                    val statusList = result.result
                    onlineStatuses.value = statusList.status.toMutableStateList()
                }
            } else {
                onlineStatuses.value = mutableStateListOf()
            }
        }
    }

    /**
     * Turns every change of chatRole or refreshTrigger into the current role and builds a new
     * pager for it, with flatMapLatest cancelling the previous pager. shareIn with WhileSubscribed
     * runs the combine only while channelsFlow has collectors. The logged-in id is read once here,
     * and is an empty string when no user is signed in.
     */
    fun buildChannelFlow(): Flow<PagingData<CCChannel>> {
        val channelHandler = ChatServiceFactory.createChannelHandler(appContext)
        val session = UserSession(appContext)
        val loggedInUserId = if (session.getUserId() != null) session.getUserId()!! else ""

        return combine(chatRole, refreshTrigger) { role, _ -> role }
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed())
            .flatMapLatest { role ->
                Pager(
                    config = PagingConfig(pageSize = 10),
                    remoteMediator = ChannelRemoteMediator(channelHandler, role, loggedInUserId, false),
                    pagingSourceFactory = ChannelPagerSource(channelHandler)
                ).flow.cachedIn(viewModelScope)
            }
    }

    // ──────────────────────────────────────────────────────────────────────
    // Public API
    // ──────────────────────────────────────────────────────────────────────

    fun clearSelection() {
        isSelecting.value = false
        selectedChannelIds.value = SnapshotStateList()
    }

    /**
     * Queues one ImageUploadWorker per photo under the unique work name "irisImage", each waiting
     * for a network connection. Each worker receives the upload URL, image URI, size limits, the
     * photo's earlier error as JSON and the screen options as input data. ExistingWorkPolicy.KEEP
     * means that while an "irisImage" chain is unfinished, a newly begun chain is ignored. The
     * method then watches the unique work and shows a toast with the first worker's progress
     * output once that worker succeeds.
     */
    fun uploadImages(
        imageList: Set<UploadChatPhoto>,
        maxWidth: Int,
        maxHeight: Int,
        type: String,
        numberOfImages: Int,
        editImage: Boolean,
    ) {

        var position = 0
        var workContinuation: WorkContinuation? = null

        AppLogger.debug("Image Upload Failed -> ${imageList.size}")
        for (image in imageList) {
            // Prefers the image error, and serialises the upload error only when there is no image
            // error. Both go through Gson, so a null upload error becomes the JSON null literal.
            var errorMsg = ""
            image.getImageError()?.let {
                errorMsg = Gson().toJson(image.getImageError())
            } ?: run {
                errorMsg = Gson().toJson(image.getUploadError())
            }
            AppLogger.debug("Image Upload Failed -> ${image.getImageUri()}")
            val data: Data = Data.Builder().apply {
                putString("imageUploadApiUrl", image.getUrl())
                putString("imageUri", image.getImageUri().toString())
                putInt("maxWidth", maxWidth)
                putInt("maxHeight", maxHeight)
                // The photo's own queue position, so a retried photo's result reaches its item.
                putInt("imagePosition", image.getImagePosition())
                putString("errorMessage", errorMsg)
                putInt("numberofimages", numberOfImages)
                putString("headertext", type)
                putBoolean("isEdit", editImage)
            }.build()

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val uploadWorkRequest: WorkRequest =
                OneTimeWorkRequestBuilder<ImageUploadWorker>()
                    .setConstraints(constraints)
                    .setInputData(data)
                    .build()

            // The first photo opens the unique chain; the position 0 branch below then enqueues
            // that continuation.
            if (position == 0) {
                workContinuation = workManager.beginUniqueWork(
                    "irisImage",
                    ExistingWorkPolicy.KEEP,
                    uploadWorkRequest as OneTimeWorkRequest
                )
            }

            // Each request after the first is chained with then() onto the continuation that
            // began with the first request. workContinuation is never reassigned, so every
            // request follows that first one rather than its predecessor.
            val result = if (position > 0) {
                workContinuation?.then(uploadWorkRequest as OneTimeWorkRequest)?.enqueue()?.result
            } else {
                workContinuation?.enqueue()?.result
            }
            // The listener only logs once the enqueue operation completes, and it runs on the
            // thread that completes it.
            result?.addListener(
                { AppLogger.debug("imageUpload Started") },
                { runnable -> runnable.run() }
            )
            position++
        }

        val workInfosLiveData = workManager.getWorkInfosForUniqueWorkLiveData("irisImage")
        // observeForever has no lifecycle owner, so the observer removes itself once the list is
        // non-empty and every WorkInfo in it is finished; until then it stays registered.
        workInfosLiveData.observeForever(object : Observer<List<WorkInfo>> {
            override fun onChanged(workInfos: List<WorkInfo>) {
                // Only the first WorkInfo in the list is checked, so progress from the other
                // photos' workers is not shown here.
                if (!workInfos.isNullOrEmpty() && workInfos[0].state == WorkInfo.State.SUCCEEDED) {
                    val progress = workInfos[0].outputData.getString("progress")
                    Toast.makeText(
                        appContext,
                        "${"progress"} $progress",
                        Toast.LENGTH_LONG
                    ).show()
                }
                if (!workInfos.isNullOrEmpty() && workInfos.all { it.state.isFinished }) {
                    workInfosLiveData.removeObserver(this)
                }
            }
        })
    }

    /**
     * Returns the open-chat state to its initial values. Clearing currentChannelId makes
     * messagesFlow switch to the empty flow that loadMessages returns for a blank id.
     */
    fun resetState() {
        channelInfo = CCChannelInfo(channel = CCChannel(), users = mutableListOf<CCUser>())
        sendState = LoadState.Error(StatusCode.EMPTY_CODE)
        currentChannelId.value = ""
        pendingChannelId = ""
        pendingListId = ""
    }

    /**
     * If no connection handler was created, the callback is never called.
     */
    fun connectSocket(onCompleteCallback: (SocketStatus) -> Unit) {
        connectionHandler?.connect(appContext) { onCompleteCallback(it) }
    }

    /**
     * Creates a channel for the listing with empty extra parameters, then loads it by id.
     * isLoading stays true through that load and is cleared by getChannelByChannelId, or here when
     * creation does not return channel info.
     */
    fun createChannel(listId: String, shouldMarkRead: Boolean = false) {
        isLoading.postValue(true)
        val channelHandler = ChatServiceFactory.createChannelHandler(appContext)
        val params = CreateChannelParams(listId, "", "")
        channelHandler?.createChannel(params) { result ->
            // The handler answers with the created channel's info (channel and members).
            if (result is LoadState.Success<*> && result.result is CCChannelInfo<*, *>) {
                getChannelByChannelId(((result.result as CCChannelInfo<*, *>).channel as CCChannel).id, shouldMarkRead)
            } else {
                isLoading.postValue(false)
            }
        }
    }

    /**
     * Asks the channel handler for the first 50 channels of the current role. The callback ignores
     * the answer, so this method changes no state of its own.
     */
    fun refreshChannels() {
        val channelHandler = ChatServiceFactory.createChannelHandler(appContext)
        val params = hashMapOf("offset" to 0, "limit" to 50, "role" to chatRole.value)
        val request = HashMap<String, Any>()
        request["params"] = params
        channelHandler?.queryChannels(request) { }
    }

    /**
     * Registers a listener that refreshes the channel list on every event. A message in the
     * channel of the last typing event, from someone other than the current user, clears isTyping.
     * A message in the open channel marks it read through updateChannelMembers. Any non-success
     * event also clears isTyping.
     */
    fun observeNewMessages() {
        ChatServiceFactory.createMessageHandler(appContext)?.addMessageListener { rsState ->
            refreshChannels()
            if (rsState is LoadState.Success<*>) {
                if (rsState.result is CCMessage) {
                    val message = rsState.result
                    AppLogger.debug(
                        "Typing Status  " + message.channelId + " && typing " + typingStatus.value.channelId
                    )
                    if (message.channelId.contentEquals(typingStatus.value.channelId) &&
                        !message.senderId.equals(currentUserId)
                    ) {
                        isTyping.value = false
                        AppLogger.debug("Typing Status False")
                    }
                    if (message.channelId == channelInfo.channel.id) {
                        updateChannelMembers(channelInfo)
                    }
                }
            } else {
                isTyping.value = false
            }
        }
    }

    /**
     * Starts one main-thread coroutine per selected channel and deletes each channel permanently.
     * The coroutine for the last index clears the selection after its delete call returns.
     */
    fun deleteMultipleChannels(): String {
        val deletedCount = mutableStateOf(0)
        val failedCount = MutableStateFlow(0)
        selectedChannelIds.value.forEachIndexed { index, channelId ->
            viewModelScope.launch(Dispatchers.Main) {
                deleteChannel(channelId, true) { result ->
                    if (result is LoadState.Success<*>) {
                        deletedCount.value = deletedCount.value + 1
                    } else {
                        failedCount.value = failedCount.value + 1
                    }
                }
                if (index == selectedChannelIds.value.size - 1) {
                    clearSelection()
                }
            }
        }
        return "$failedCount delete failed and $deletedCount successfully deleted"
    }

    fun disconnectChat() {
        connectionHandler?.disconnect()
    }

    fun isSocketConnected(): Boolean {
        return connectionHandler?.isConnected() ?: false
    }

    fun observeReadReceipts() {
        // Registers a read-receipt listener whose callback does nothing.
        ChatServiceFactory.createMessageHandler(appContext)?.addReadReceiptListener { }
    }

    @SuppressLint("CheckResult")
    fun fetchAdId(listid: String) {
        if (remoteUtil.isConnected) {
            val queryMap = LinkedHashMap<String, Any>()
            queryMap["list_id"] = listid
            listSearchRepository.searchAds(queryMap).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        val adId = it.data[0].attributes.adId
                        if (adId != 0) {
                            loadLanvoMex(adId.toString())
                        }
                    },
                    {
                        lanvoMexState.value = EscrowBuyNowData(false, false, "", "")
                    }).let {
                    disposables.add(it)
                }
        }
    }

    fun fetchOnlineChannels() {
        // Each online-channel list from the listener replaces onlineChannelIds; other events are
        // only logged.
        ChatServiceFactory.createChannelHandler(appContext)?.setChannelListener { rsState ->
            if (rsState is LoadState.Success<*> && rsState.result is CCChannelsOnlineStatusList) {
                val statusList = rsState.result
                onlineChannelIds.value = statusList.onlineChannels.toMutableStateList()
            } else {
                AppLogger.debug(rsState.toString())
            }
        }
    }

    /**
     * Any typing status received is stored in typingStatus and turns isTyping on; every other
     * result turns it off.
     */
    fun observeTypingStatus() {
        ChatServiceFactory.createMessageHandler(appContext)?.addTypingListener { rsState ->
            if (rsState is LoadState.Success<*>) {
                if (rsState.result is CCTypingStatus) {
                    typingStatus.value = rsState.result
                    isTyping.value = rsState.result is CCTypingStatus
                }
            } else if (rsState is LoadState.Error) {
                isTyping.value = false
            } else {
                isTyping.value = false
            }
        }
    }

    fun stopOnlineStatusPolling() {
        onlineStatusScope.cancel()
    }

    fun fetchBanInfo() {
        // Stores the block lists only on success; a failed fetch keeps the previous banUser.
        ChatServiceFactory.createUserBlockHandler(appContext)?.fetchBlockedUsers { resultState ->
            if (resultState is LoadState.Success<*> && resultState.result is CCBanUser) {
                banUser = resultState.result
            }
        }
    }

    @SuppressLint("CheckResult")
    fun reportUser(listId: String, memberId: String, reason: String, onCompleteCallback: (Boolean) -> Unit) {
        val dataSet = GeneralDataSet("report", ReportUser(listId = listId, memberId = memberId, reason = reason))
        val data = GeneralData(dataSet)
        reportUserRepository.reportUser(data).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { onCompleteCallback(true) },
                { onCompleteCallback(false) })
    }

    fun resetCounts() {
        successCount.value = 0
        failCount.value = 0
    }

    /**
     * Loads a channel with its members. On success it stores channelInfo before setting
     * currentChannelId, so the message pager built for the new id receives this channel's info. It
     * then clears the channel's notifications, marks messages read for its members, starts online
     * polling and, when asked, sends a READ status up to lastMessageTime. On failure only
     * isLoading is reset.
     */
    fun getChannelByChannelId(channelId: String, shouldMarkRead: Boolean = false) {
        AppLogger.log("Chat-getChannelByChannelId ", "channelId-$channelId")
        isLoading.postValue(true)
        val channelHandler = ChatServiceFactory.createChannelHandler(appContext)
        channelHandler?.getChannel2(channelId) { result ->
            isLoading.postValue(false)
            if (result is LoadState.Success<*> && result.result is CCChannelInfo<*, *>) {
                @Suppress("UNCHECKED_CAST")
                channelInfo = result.result as CCChannelInfo<CCChannel, List<CCUser>>
                currentChannelId.value = channelId
                clearChatNotification(channelId)
                updateChannelMembers(channelInfo)
                sendOnlineStatusPeriodically(channelInfo.users)
                if (shouldMarkRead) {
                    markAsRead(channelId, lastMessageTime)
                }
            }
        }
    }

    /**
     * For the first message of a chat it reports the send to the app router, only when both router
     * ids are set. It also tracks the send with the ad URL, the price and the category id from the
     * itemMetadata "additional" map, using an empty string when that id is absent. Every send
     * carries tracking metadata built from channelInfo, and its result goes to
     * handleMessageStatus, which turns errors into notices.
     */
    fun sendMessage(
        channelId: String,
        message: String,
        imageList: ArrayList<String>,
        timestamp: Long? = null,
        isFirstMessage: Boolean
    ) {
        if (isFirstMessage) {
            val itemMetadata = channelInfo.channel.itemMetadata
            val additional = itemMetadata?.get("additional") as Map<*, *>?
            val categoryId = additional?.get("category_id") as String?
            val listId = routerListId
            if (listId != null) {
                val itemId = routerItemId
                if (itemId != null) {
                    (appContext as AppRouter).sessionActions().onFirstMessageSent(listId, itemId)
                }
            }
            AnalyticsTracker().trackChatFirstMessage(
                appContext,
                getAdUrl(),
                channelInfo.channel.itemPrice,
                categoryId ?: ""
            )
        }
        val metadata = ChatTrackingParams.buildChatParams(appContext, channelInfo, currentUserId)
        ChatServiceFactory.createMessageHandler(appContext)?.sendMessage(
            appContext,
            channelId,
            message,
            imageList,
            timestamp,
            metadata
        ) { resultState ->
            handleMessageStatus(resultState)
        }
    }

    fun sendTypingStatus(channelId: String, userIds: ArrayList<String>) {
        ChatServiceFactory.createMessageHandler(appContext)?.sendTypingStatus(channelId, userIds)
    }

    /**
     * Copies the set into the list type that watchOnlineStatus takes.
     */
    fun subscribeChannels(channelsId: HashSet<String>) {
        val channelHandler = ChatServiceFactory.createChannelHandler(appContext)
        val channelIds = ArrayList<String>()
        channelIds.addAll(channelsId)
        channelHandler?.watchOnlineStatus(channelIds)
    }

    fun getAdUrl(): String {
        // Example: listId 123 gives the base URI followed by "123.htm".
        return AdConfig.baseUri.toString() + channelInfo.channel.listId + ".htm"
    }

    /**
     * Disposes the Rx subscriptions collected by fetchAdId and loadLanvoMex.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Loads up to 100 messages of the open channel in ascending order after timestamp. With a zero
     * or negative timestamp, as lastPollTime holds once the screen has caught up, or with no open
     * channel, nothing is loaded and the callback is never called.
     */
    fun fetchMessagesAfter(timestamp: Long, onCompleteCallback: (LoadState) -> Unit) {
        if (timestamp > 0L && !currentChannelId.value.isBlank()) {
            ChatServiceFactory.createMessageHandler(appContext)?.loadMessages(
                currentChannelId.value,
                ChannelOrder.ASC,
                100,
                PageDirection.AFTER,
                timestamp
            ) { onCompleteCallback(it) }
        }
    }

    @SuppressLint("CheckResult")
    fun loadLanvoMex(adId: String) {
        if (remoteUtil.isConnected) {
            lanvoMexRepository.getLanvoMexChat(adId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        if (it.attributes != null) {
                            val attributes = it.attributes
                            lanvoMexState.value = EscrowBuyNowData(
                                attributes?.display,
                                attributes?.escrowEnabled,
                                attributes?.webActionUrl,
                                adId
                            )
                        }
                    },
                    {
                        lanvoMexState.value = EscrowBuyNowData(false, false, "", "")
                    }).let {
                    disposables.add(it)
                }
        }
    }

    /**
     * Logs into chat with the stored user id, the chat token and the refresh token, which is an
     * empty string when absent. A missing user id, access token or chat token sets FORBIDDEN at
     * once, and a failed login sets it from the callback. With no chat service the method returns
     * without changing loadStatus.
     */
    fun loginChat(context: Context) {
        val session = UserSession(context)
        val userId = session.getUserId()
        if (!userId.isNullOrBlank()) {
            val accessToken = session.getAccessToken()
            if (!accessToken.isNullOrBlank()) {
                val chatToken = session.getChatToken()
                if (!chatToken.isNullOrBlank()) {
                    val authManager = ChatServiceFactory.createChatService()
                    if (!session.getUserId().isNullOrBlank() && authManager != null) {
                        authManager.login(session.getUserId()!!, chatToken, session.chatRefreshToken.orEmpty()) { result ->
                            if (result !is LoadState.Success<*>) {
                                loadStatus = StatusCode.FORBIDDEN
                            }
                        }
                    }
                    return
                }
            }
        }
        loadStatus = StatusCode.FORBIDDEN
    }

    fun isSocketConnecting(): Boolean {
        return connectionHandler?.isConnecting() ?: false
    }

    /**
     * permanently is passed straight to updateChannelState, and the handler's result reaches the
     * callback unchanged.
     */
    fun deleteChannel(channelId: String, permanently: Boolean, onCompleteCallback: (LoadState) -> Unit) {
        val channelHandler = ChatServiceFactory.createChannelHandler(appContext)
        channelHandler?.updateChannelState(channelId, permanently) { onCompleteCallback(it) }
    }

    /**
     * Sends the block and unblock lists. On success it toggles the other member in banUser.blocks,
     * removing them when present and adding them otherwise, and creates the list first when it is
     * null. On any result it then recomputes the notice through handleSendError, so the notice
     * reflects the new block state before the callback runs.
     */
    fun updateBlockedUsers(
        blockUserList: ArrayList<String>,
        unblockUserList: ArrayList<String>,
        onCompleteCallback: (LoadState) -> Unit
    ) {
        val userItem = channelInfo.users.find {
            it.userId != UserSession(appContext).getUserId()
        }
        val receiver = userItem?.userId.orEmpty()
        ChatServiceFactory.createUserBlockHandler(appContext)?.updateBlockedUsers(blockUserList, unblockUserList) { result ->
            if (result is LoadState.Success<*>) {
                if (banUser.blocks != null && banUser.blocks?.contains(receiver) == true) {
                    banUser.blocks?.remove(receiver)
                } else {
                    if (banUser.blocks == null) {
                        banUser.blocks = ArrayList()
                    }
                    banUser.blocks?.add(receiver)
                }
            }
            handleSendError()
            onCompleteCallback(result)
        }
    }
}
