package app.chat2

import androidx.paging.PagingData
import androidx.paging.map
import com.calravia.chat.models.CCLocalMessage
import com.melnotix.model.lightchat.MessageItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class MessageListFlowCollector(
    private val collector:FlowCollector<PagingData<MessageItem>>,
    private val label:Ref.ObjectRef<MessageItem>,
    private val vm:ChatViewModel
): FlowCollector<PagingData<CCLocalMessage>> {
    /**
     * Each page is mapped with a fresh MessageSeparatorMapper built from label and
     * vm before reaching the downstream collector.
     */
    override suspend fun emit(value: PagingData<CCLocalMessage>) {
        collector.emit(
                MessageSeparatorMapper(
                    label,
                    vm
                ).let { mapper -> value.map { mapper.invoke(it) } }
        )
    }
}
