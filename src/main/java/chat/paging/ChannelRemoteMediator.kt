/*
 * Loads one user's channels into the Paging library. A refresh may first clear the cached channels
 * and channel infos. Each load then fetches a page through the handler's callback API and saves
 * the key of the following page in a channel meta row. An APPEND reads that key back through
 * getChannelMeta, so every append depends on the row written by the load before it.
 */
package chat.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import entity.CachedChannel
import app.chat.ChannelHandler
import com.calravia.chat.models.CCChannel
import com.calravia.chat.models.CCChannelList
import kotlin.coroutines.suspendCoroutine
import app.resources.Logger
import retrofit2.HttpException
import net.dorraro.LoadState
import java.io.IOException

@OptIn(ExperimentalPagingApi::class)
internal class ChannelRemoteMediator(
    private val service: ChannelHandler?,
    private val filter: String?,
    private val userID: String,
    private val skipInitialRefresh: Boolean
) : RemoteMediator<Int, CCChannel>() {

    /**
     * Page number used when no key is given. Nothing here changes it, so a refresh fetches from
     * offset 0 and saves 2 as the next key.
     */
    private var nextPage: Int = 1

    override suspend fun initialize(): InitializeAction {
        // Paging runs a REFRESH load as soon as the mediator starts, and that load reaches the
        // clearing step below unless skipInitialRefresh is set.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(loadType: LoadType, state: PagingState<Int, CCChannel>): MediatorResult {
        // Clearing runs before anything is fetched. When skipInitialRefresh is true, the cache is
        // kept on every refresh, not only the first.
        if (loadType == LoadType.REFRESH && !skipInitialRefresh) {
            Logger.instance.log("refresh $skipInitialRefresh")
            service?.clearChannelInfos()
            service?.clearChannels()
        }
        val lastItem = state.lastItemOrNull()
        return try {
            val pageKey = when (loadType) {
                LoadType.REFRESH -> null
                // Channels are only loaded forward, so PREPEND reports the end at once.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    val channelMeta = service?.getChannelMeta(userID)
                    Logger.instance.log("Next Key ${channelMeta?.nextKey}")
                    // Paging ends here if there is no stored meta row, or if its key is null, as
                    // it is after an empty page.
                    if (channelMeta?.nextKey == null) {
                        return MediatorResult.Success(endOfPaginationReached = true)
                    } else {
                        channelMeta.nextKey
                    }
                }
            }
            // The page size comes from the PagingConfig, and fetchPage uses the same size to turn
            // a page number into an offset.
            val pageSize = state.config.pageSize
            val channelList = fetchPage(pageKey, pageSize, filter)
            val nextKey = if (channelList.isEmpty()) {
                null
            } else {
                // Refresh stores the page after the current one, append with key 3 stores 4, and
                // an empty page stores null so the next append ends paging.
                pageKey?.plus(1) ?: (nextPage + 1)
            }
            val nextKeyList = mutableListOf<CachedChannel>()
            Logger.instance.log("Next Key save -> $nextKey")
            // One row is written per load, holding this user's id and the key that the next APPEND
            // will read.
            nextKeyList.add(CachedChannel(userId = userID, -1, nextKey))
            service?.updateChannelMetas(nextKeyList.toList())
            // An empty page ends paging. Otherwise Paging may call APPEND, which carries on from
            // the saved key.
            MediatorResult.Success(
                endOfPaginationReached = channelList.isEmpty()
            )
        } catch (e: IOException) {
            MediatorResult.Error(e)
        } catch (e: HttpException) {
            MediatorResult.Error(e)
        }
    }

    /**
     * Wraps the handler's callback in a suspend call, resuming with the channel list on success or
     * with an IOException for any other state.
     */
    private suspend fun fetchPage(pageKey: Int?, pageSize: Int, filter: String?) = suspendCoroutine<List<CCChannel>> { continuation ->
        // A missing or zero key falls back to the current page
        val offset = (pageKey?.takeIf { it != 0 } ?: nextPage) - 1
        // A 1-based page number becomes a row offset. For example, key 3 with page size 20 gives
        // (3-1)*20 = 40.
        service?.fetchChannelList(offset * pageSize, pageSize, filter) {
            when(it){
                is LoadState.Success<*> -> {
                    when(val data = it.result){
                        is CCChannelList -> {
                            continuation.resumeWith(Result.success(data.channelList))
                        }
                    }
                }
                // A failed page ends this load with an error, which the list offers to retry.
                else -> continuation.resumeWith(Result.failure(IOException(it.toString())))
            }
        }
    }
}
