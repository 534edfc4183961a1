/*
 * Wraps a channel repository in callback-style operations that report each outcome as a LoadState.
 * Each Rx-based method subscribes on the IO scheduler, adds its subscription to the shared
 * disposables container, and sends the result to a private success or error handler. The handlers
 * build LoadState.Success or an error state from ErrorHelpers. Listing saves nonempty remote pages
 * and falls back to stored channels on error. Creation chains a details fetch, and hiding a
 * channel clears its cached entry.
 */
package app.chat

import entity.CachedChannel
import app.chat.constants.ChannelOrder
import app.chat.service.ChatChannelRepository
import chat.sdk.ChatSdkCore
import com.calravia.chat.helpers.ErrorHelpers
import com.calravia.chat.models.CCChannel
import com.calravia.chat.models.CCChannelInfo
import com.calravia.chat.models.CCChannelList
import com.calravia.chat.models.CreateChannelParams
import com.calravia.chat.models.WatchChannelOnlineStatusParams
import com.calravia.chat.remotes.common.ResponseEntity
import androidx.paging.PagingSource
import net.dorraro.LoadState
import net.dorraro.StatusCode
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ChannelHandler(
    private val channelRepository: ChatChannelRepository
) : ChatSdkCore() {

    /**
     * Shared by every subscription started here, and also handed to the repository by
     * clearChannels, clearChannelInfos, queryChannels and setChannelListener.
     */
    private val disposables = CompositeDisposable()

    suspend fun clearChannels() {
        channelRepository.storeDisposable(disposables)
    }

    suspend fun clearChannelInfos() {
        channelRepository.restoreChannels(disposables)
    }

    fun getChannel2(
        channelId: String,
        onCompleteCallback: (result: LoadState) -> Unit
    ) {
        // No observeOn is applied, so the callback runs on whichever thread the fetch emits on,
        // not on the caller's thread.
        disposables.add(
            channelRepository.fetchChannelInfo(channelId)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { onGetChannelSuccess(onCompleteCallback, it) },
                    { onGetChannelError(onCompleteCallback, it) })

        )
    }

    private fun onGetChannelSuccess(
        onCompleteCallback: (result: LoadState) -> Unit,
        it: ResponseEntity<*>
    ) {
        onCompleteCallback(LoadState.Success(StatusCode.OK, it.data))
    }

    private fun onGetChannelError(
        onCompleteCallback: (result: LoadState) -> Unit,
        it: Throwable
    ) {
        onCompleteCallback(ErrorHelpers.getErrorResultStateViaThrowable(it))
    }

    fun fetchChannelList(
        page: Int,
        pageSize: Int,
        query: String?,
        onCompleteCallback: (result: LoadState) -> Unit
    ) {
        // Pipeline: fetch one page remotely, turn it into a list (saving it locally on the way),
        // then report it. Any error, including one thrown inside map, goes to the stored-channel
        // fallback.
        disposables.add(
            channelRepository.fetchChannels(pageSize, page, query)
                .subscribeOn(Schedulers.io())
                .map { step -> extractChannelList(step) }
                .subscribe(
                    { onLoadChannelsSuccess(onCompleteCallback, it) },
                    { onLoadChannelsError(onCompleteCallback, it) }
                )
        )
    }

    private fun onLoadChannelsSuccess(
        onCompleteCallback: (result: LoadState) -> Unit,
        channels: List<CCChannel>?
    ) {
        // A null or empty list is still reported as success, with a default CCChannelList, so
        // callers must not treat emptiness as failure.
        if (channels != null && channels.isNotEmpty()) {
            // notify success
            onCompleteCallback(
                LoadState.Success(
                    StatusCode.OK,
                    CCChannelList(channelList = channels)
                )
            )
        } else {
            // empty result
            onCompleteCallback(LoadState.Success(StatusCode.OK, CCChannelList()))
        }
    }

    private fun extractChannelList(step: ResponseEntity<*>): List<CCChannel> {
        // A response whose code is not OK yields an empty list instead of an error. Such a page
        // ends up as an empty success in onLoadChannelsSuccess.
        return if (step.code == StatusCode.OK.code) {
            // The unchecked cast relies on an OK response carrying a channel list; if it does not,
            // the exception raised inside map is routed to onLoadChannelsError.
            val list = step.data as List<CCChannel>
            if (list.isNotEmpty()) {
                // Only nonempty pages are written to local storage, so an empty page leaves stored
                // channels untouched.
                channelRepository.saveChannels(list)
            }
            list
        } else {
            emptyList()
        }
    }

    private fun onLoadChannelsError(
        onCompleteCallback: (result: LoadState) -> Unit,
        it: Throwable
    ) {
        fetchChannelsFromRemote(it, onCompleteCallback)
    }

    // Falls back to the stored channels; if that fails too, the original error is reported
    private fun fetchChannelsFromRemote(
        it: Throwable,
        onCompleteCallback: (result: LoadState) -> Unit,
    ) {
        disposables.add(
          channelRepository.observeChannels()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { channels ->
                        onCompleteCallback(
                            LoadState.Success(
                                StatusCode.OK,
                                CCChannelList(channelList = channels)
                            )
                        )
                    },
                    { _ ->
                        onCompleteCallback(ErrorHelpers.getErrorResultStateViaThrowable(it))
                    }
                )
        )
    }

    fun queryChannels(
        param: HashMap<String, Any>,
        onCompleteCallback: (result: LoadState) -> Unit
    ) {
        // Subscription handling is left to the repository, which receives the shared disposables;
        // the callback is forwarded as is.
        channelRepository.sendChannelRequest(
            param = param,
            compositeDisposable = disposables,
            onCompleteCallback = { onCompleteCallback(it) })
    }

    fun getChannelPagingSource(order: ChannelOrder): PagingSource<Int, CCChannel> {
        var sorted = order;
        // Any order other than DESC becomes ASC, so pagedChannels receives true for ASC and any
        // other value, and false only for DESC.
        if (sorted != ChannelOrder.DESC) {
            sorted = ChannelOrder.ASC;
        }

        return channelRepository.pagedChannels(sorted == ChannelOrder.ASC);
    }

    suspend fun getChannelMeta(channelId: String): CachedChannel? {
        return channelRepository.findChannel(channelId);
    }

    suspend fun updateChannelMetas(list: List<CachedChannel>) {
        channelRepository.saveChannelStates(list)
    }

    fun setChannelListener(onCompleteCallback: (result: LoadState) -> Unit) {
        channelRepository.setChannelListener(disposables, onCompleteCallback)
    }

    /**
     * Only wraps the ids in request params; no subscription or callback is involved, so no outcome
     * is reported from here.
     */
    fun watchOnlineStatus(channelsId: ArrayList<String>) {
        val params = WatchChannelOnlineStatusParams(channelIds = channelsId)
        channelRepository.watchOnlineStatus(params)
    }

    fun updateChannelState(
        channelId: String,
        isHidden: Boolean,
        onCompleteCallback: (result: LoadState) -> Unit
    ) {
        // Despite the delete-named handlers, this call sets the hidden flag to the value given.
        disposables.add(
            channelRepository.setChannelHidden(channelId, isHidden)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { onDeleteChannelSuccess(channelId, onCompleteCallback, it) },
                    { onDeleteChannelError(onCompleteCallback, it) }
                )
        )
    }

    private fun onDeleteChannelSuccess(
        channelId: String,
        onCompleteCallback: (result: LoadState) -> Unit,
        it: ResponseEntity<*>
    ) {
        // The channel's cached entry is cleared before the callback runs.
        channelRepository.clearChannelCache(channelId)
        onCompleteCallback(LoadState.Success(StatusCode.OK, it.data))
    }

    private fun onDeleteChannelError(
        onCompleteCallback: (result: LoadState) -> Unit,
        it: Throwable
    ) {
        onCompleteCallback(ErrorHelpers.getErrorResultStateViaThrowable(it))
    }

    fun createChannel(
        createChannelParams: CreateChannelParams,
        onCompleteCallback: (result: LoadState) -> Unit
    ) {
        // Two requests run in sequence: flatMap uses the created channel's id to fetch its full
        // info, and a failure in either step reaches onCreateChannelError.
        disposables.add(
            channelRepository.createChannel(createChannelParams)
                .subscribeOn(Schedulers.io())
                .flatMap { step -> fetchChannelDetails(step) }
                .subscribe(
                    { onCreateChannelSuccess(onCompleteCallback, it) },
                    { onCreateChannelError(onCompleteCallback, it) }
                )
        )
    }

    private fun fetchChannelDetails(step: ResponseEntity<*>) =
        channelRepository.fetchChannelInfo((step.data as CCChannel).channelId)

    private fun onCreateChannelSuccess(
        onCompleteCallback: (result: LoadState) -> Unit,
        it: ResponseEntity<*>
    ) {
        // The inner channel from the fetched info is saved locally, then the whole info object is
        // passed to the callback.
        channelRepository.saveChannel((it.data as CCChannelInfo<CCChannel, *>).channel)
        onCompleteCallback(LoadState.Success(StatusCode.OK, it.data))
    }

    private fun onCreateChannelError(
        onCompleteCallback: (result: LoadState) -> Unit,
        it: Throwable
    ) {
        onCompleteCallback(ErrorHelpers.getErrorResultStateViaThrowable(it))
    }

}
