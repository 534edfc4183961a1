package app.chat2

import androidx.paging.PagingData
import com.melnotix.model.lightchat.MessageItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlatMapLatestChannels(private val vm: ChatViewModel){

    /**
     * Forwards every page for the channel [channelId] and returns only when that flow completes.
     */
    suspend operator fun invoke(channelId:String, collector:FlowCollector<PagingData<MessageItem>>){
        collector.emitAll(vm.loadMessages(channelId))
    }
}
