package com.calravia.chat.databases

import app.chat.constants.MessageStatus
import com.calravia.chat.models.CCLocalMessage
import com.calravia.chat.models.CCMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ChatDatabasesTest {

    // Room refuses the main thread, so the DAO is driven from a worker.
    private fun <T> onWorker(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun pendingMessageIsStoredReadBackAndMarkedSent() = onWorker {
        val dao = ChatDatabases.getInstance(RuntimeEnvironment.getApplication()).getMessageDao()
        val message = CCMessage(
            channelId = "ch-1", createdAt = 1_700_000_000_000, senderId = "u-7",
            message = "Is it still available?", imageUrls = arrayListOf("a.jpg", "b.jpg"),
            type = "text", clientGenId = 42, metadata = hashMapOf("listId" to "99")
        )
        // createdAt is the primary key, so it comes back as the row id.
        assertEquals(message.createdAt, dao.insertLocalMessageSync(CCLocalMessage(message, MessageStatus.PENDING.value)))

        val pending = dao.getMessagesByChannel(MessageStatus.PENDING.value)
        assertEquals(1, pending.size)
        assertEquals("Is it still available?", pending[0].message)
        assertEquals(arrayListOf("a.jpg", "b.jpg"), pending[0].imageUrls)
        assertEquals(42L, pending[0].clientGenId)

        // The status update is keyed by channel, sender and createdAt.
        assertEquals(1, dao.getMessageCount(MessageStatus.SENT.value, "ch-1", "u-7", message.createdAt))
        assertEquals(0, dao.getMessagesByChannel(MessageStatus.PENDING.value).size)
        assertEquals(1, dao.getMessagesByChannel(MessageStatus.SENT.value).size)
    }
}
