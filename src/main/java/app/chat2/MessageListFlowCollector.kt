package app.chat2

import androidx.paging.PagingData
import com.melnotix.model.lightchat.MessageItem
import kotlin.jvm.internal.f0_2
import kotlinx.coroutines.flow.FlowCollector

class MessageListFlowCollector(
    private val collector:FlowCollector<PagingData<MessageItem>>,
    private val label:f0_2,
    private val vm:ChatViewModel
): FlowCollector<PagingData<MessageItem>> {
    /**
     * Each page passes through g4.u1_2.a with a fresh MessageSeparatorMapper built from label and
     * vm before reaching the downstream collector.
     */
    override suspend fun emit(value: PagingData<MessageItem>) {
        collector.emit(
                g4.u1_2.a(
                    value,
                    MessageSeparatorMapper(
                        label,
                        vm
                    )
                )
        )
    }
}
