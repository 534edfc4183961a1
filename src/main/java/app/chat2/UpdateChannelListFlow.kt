/*
 * Builds a channel-list Pager for one filter and forwards its pages to the collector. The call
 * returns only when that flow ends. Pages of ten come from ChannelPagerSource, and a remote
 * mediator is attached only when listId is non-null.
 */
package app.chat2

import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.chat.ChannelHandler
import chat.paging.ChannelRemoteMediator
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@OptIn(ExperimentalPagingApi::class)
class UpdateChannelListFlow(
    private val listId:String?,
    private val vm:ChatViewModel,
    private val channelHandler: ChannelHandler?
) {
    suspend operator fun invoke(filterAndSkip:Pair<String, Boolean>, collector: FlowCollector<Any>){
        // A new Pager is built on every invoke; cachedIn keeps its loaded pages for as long as
        // vm.viewModelScope lives.
        collector.emitAll(
                Pager(
                    config = PagingConfig(pageSize = 10),
                    remoteMediator = if (listId != null) ChannelRemoteMediator(
                        channelHandler, filterAndSkip.first , listId , filterAndSkip.second
                    ) else null,
                    pagingSourceFactory = ChannelPagerSource(channelHandler)
                ).flow
            .cachedIn(vm.viewModelScope)
        )
    }
}
