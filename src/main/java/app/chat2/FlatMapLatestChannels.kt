package app.chat2

import androidx.paging.PagingData
import com.melnotix.model.lightchat.MessageItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlatMapLatestChannels(private val vm: ChatViewModel){

    /**
     * Forwards every page for channel m and returns only when that flow completes.
     */
    suspend operator fun invoke(m:String, fl:FlowCollector<PagingData<MessageItem>>){
        fl.emitAll(vm.loadMessages(m))
    }
}
