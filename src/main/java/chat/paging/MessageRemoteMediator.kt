/*
 * Feeds a Paging pager with chat messages for one channel, using message creation timestamps as
 * page keys. load reads the stored previous and next keys for the channel and picks a key for each
 * load type. It then fetches a page through loadMessages, which turns the repository's callback
 * into a suspending call. It takes new keys from the first and last messages of the page and
 * stores them back with syncMessages. A refresh also sets the view model's blocking flag.
 */
package chat.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.calravia.chat.models.CCChannel
import com.calravia.chat.models.CCChannelInfo
import com.calravia.chat.models.CCLocalMessage
import com.calravia.chat.models.CCMessageList
import com.calravia.chat.models.CCUser
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import app.chat.ChatMessageManager
import app.chat.constants.ChannelOrder
import app.chat.constants.PageDirection
import retrofit2.HttpException
import net.dorraro.LoadState
import app.chat2.ChatViewModel

@OptIn(ExperimentalPagingApi::class)
class MessageRemoteMediator(
    private val chatRepository: ChatMessageManager?,
    private var ccId: String,
    private val chatViewModel: ChatViewModel,
    private val chatRoomState: CCChannelInfo<CCChannel, List<CCUser>>
) : RemoteMediator<Int, CCLocalMessage>() {

    override suspend fun initialize(): InitializeAction {
        // Asks Paging to refresh on start instead of showing cached data first.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(loadType: LoadType, state: PagingState<Int, CCLocalMessage>): MediatorResult {
        // Holds the stored prevPageKey and nextPageKey; when chatRepository is null it is null,
        // and every key check below treats the keys as missing.
        val remoteKey  = chatRepository?.fetchUnreadCount(ccId)
        try {
            val loadKey = when (loadType) {
                LoadType.REFRESH -> {
                    // A refresh fetches only when no previous key is stored; otherwise it returns
                    // at once without marking the end.
                    if (remoteKey?.prevPageKey != null) {
                        return MediatorResult.Success(false)
                    }
                    null
                }
                LoadType.PREPEND -> {
                    // With no stored key in this direction there is nothing to load, so the
                    // direction is reported as finished.
                    if (remoteKey?.prevPageKey == null) {
                        return MediatorResult.Success(true)
                    }
                    remoteKey?.prevPageKey
                }
                LoadType.APPEND -> {
                    if (remoteKey?.nextPageKey == null) {
                        return MediatorResult.Success(true)

                    }
                    remoteKey?.nextPageKey
                }
            }
            val limit = state.config.pageSize
            val data =
                loadMessages(loadKey, limit, (loadType == LoadType.APPEND || loadKey == null))
            var prevKey = remoteKey?.prevPageKey
            var nextKey = remoteKey?.nextPageKey
            when (loadType) {
                LoadType.APPEND -> {
                    nextKey = data?.lastOrNull()?.ccMessage?.createdAt
                }
                LoadType.PREPEND -> {
                    // An empty prepend page reports the end and skips syncMessages, so the stored
                    // keys stay unchanged.
                    prevKey = data.firstOrNull()?.ccMessage?.createdAt
                        ?: return MediatorResult.Success(true)
                }
                LoadType.REFRESH -> {
                    prevKey = data.firstOrNull()?.ccMessage?.createdAt
                    // A refresh keeps an existing next key and fills it from the last message only
                    // when none is stored.
                    if (nextKey == null) {
                        nextKey = data.lastOrNull()?.ccMessage?.createdAt
                    }
                }
            }
            chatRepository?.syncMessages(ccId, nextKey, prevKey)
            if (loadType == LoadType.REFRESH) {
                chatViewModel.isBlocking.value= true
            }
            // An empty page tells Paging that this direction has no more data.
            return MediatorResult.Success(data.isEmpty())
        } catch (e: IOException) {
            return MediatorResult.Error(e)
        } catch (e: HttpException) {
            return MediatorResult.Error(e)
        }
    }

    // Suspends until the repository reports a successfully loaded message page.
    private suspend fun loadMessages(
        timestamp: Long?,
        limit: Int,
        before: Boolean
    ): MutableList<CCLocalMessage> {
        return suspendCoroutine { continuation ->
            if (chatRepository == null) {
                // Without a repository the result is an empty page, which load reports as the end
                // of pagination.
                continuation.resume(mutableListOf())
                return@suspendCoroutine
            }
            chatRepository?.loadChannelMessages(
                chatRoomState,
                ChannelOrder.DESC,
                limit,
                if (before) PageDirection.BEFORE else PageDirection.AFTER,
                (timestamp ?: System.currentTimeMillis())!!

            ) {
                // Any state other than Success resumes with an IOException, which load turns into
                // MediatorResult.Error.
                when (it) {
                   is LoadState.Success<*> -> continuation.resume((it.result as CCMessageList).messageList)
                   else -> continuation.resumeWithException(IOException("Message page could not be loaded"))
                }
            }
        }
    }
}
