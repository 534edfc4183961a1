/*
 * A cold flow that turns message pages into display pages: each collection subscribes to the
 * source flow and routes every page through a MessageListFlowCollector, which maps it before
 * passing it on. The same label reference goes to every collector, so all pages share it.
 */
package app.chat2

import androidx.paging.PagingData
import com.calravia.chat.models.CCLocalMessage
import com.melnotix.model.lightchat.MessageItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageListFlow(
    private val flow:Flow<PagingData<CCLocalMessage>>,
    private val label:Ref.ObjectRef<MessageItem>,
    private val vm:ChatViewModel
): Flow<PagingData<MessageItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<MessageItem>>) {
        flow.collect(
             MessageListFlowCollector(
                 collector,
                 label,
                 vm
             )
        )
    }
}
