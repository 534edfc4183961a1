package com.melnotix.chat

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import app.chat2.ChatViewModel
import backend.ChatSocketServer
import chat.sdk.ChatSdkCore
import com.melnotix.core.utils.DateUtils
import com.calravia.chat.models.CCMessageStatus
import io.socket.client.Ack
import io.socket.client.IO
import net.dorraro.LoadState
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

/** Real-time chat over the socket stand-in: buyer 6001 in the app, seller 1 on a second socket. */
@RunWith(RobolectricTestRunner::class)
class ChatSocketJobTest : ChatSignedInTest() {

    @Test
    fun messagesPassBetweenBuyerAndSellerInTheRoom() {
        // The chat login connected the program's socket to the stand-in.
        assertTrue(chatLogin.toString(), chatLogin is LoadState.Success<*>)
        val seller = IO.socket(socketServer.url(), IO.Options().apply {
            transports = arrayOf("websocket")
            query = "token=${standInSignIn("1").chatAccessToken}&platform=android"
            forceNew = true
        })
        val toSeller = CopyOnWriteArrayList<JSONObject>()
        // An event buffered before the client's connect is handed on with its name first: the payload is last.
        seller.on("create_message") { toSeller.add(it.last() as JSONObject) }
        val readBySeller = CopyOnWriteArrayList<JSONObject>()
        seller.on("read") { readBySeller.add(it.last() as JSONObject) }
        seller.connect()
        try {
            assertTrue(idleUntil { seller.connected() })
            val intent = Intent(RuntimeEnvironment.getApplication(), ChatAppActivity::class.java)
                .putExtra("room_id", "ch-5001-6001")
            val activity = Robolectric.buildActivity(ChatAppActivity::class.java, intent).setup().get()
            val view = activity.window.decorView
            val viewModel = ViewModelProvider(activity, activity.viewModelFactory)[ChatViewModel::class.java]
            assertTrue(idleUntil { viewModel.currentChannelId.value == "ch-5001-6001" && viewModel.channelInfo.users.size == 2 })

            // The buyer writes in the room: the message reaches the seller through the socket.
            nodes(view).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!
                .invoke(AnnotatedString("Could we meet at the showroom?"))
            var send = nodes(view).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("send") == true }
            while (SemanticsActions.OnClick !in send.config) send = send.parent!!
            send.config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(idleUntil { toSeller.any { it.getString("message") == "Could we meet at the showroom?" } })
            assertEquals("6001", toSeller.last().getString("sender_id"))

            // The seller answers: the room shows it.
            val reply = JSONObject().put("channel_id", "ch-5001-6001").put("message", "The showroom opens at ten.")
                .put("image_urls", JSONArray()).put("type", "text").put("client_gen_id", 77L)
            var stored: JSONObject? = null
            val sent = System.currentTimeMillis()
            seller.emit("create_message", reply, Ack { stored = it[0] as JSONObject })
            assertTrue(idleUntil { "The showroom opens at ten." in screenTexts(view) })
            // It takes the time the stand-in received it, shown as the room shows times.
            val times = listOf(sent, System.currentTimeMillis()).map { DateUtils.formatDate(Date(it), "hh:mm a").lowercase() }
            assertTrue(screenTexts(view).any { it in times })
            // The open room marks it read: the seller gets the receipt and the buyer has nothing unread.
            assertTrue(idleUntil {
                readBySeller.any { it.getString("user_id") == "6001" && it.getLong("last_read_at") == stored?.getLong("created_at") }
            })
            val unread = ChatSdkCore.getChatClient()!!.getUnreadCountState()
            assertTrue(idleUntil { ((unread.value as? LoadState.Success<*>)?.result as? CCMessageStatus)?.unreadCount == 0L })
        } finally {
            seller.close()
        }
    }

    companion object {
        lateinit var socketServer: ChatSocketServer

        @JvmStatic
        @BeforeClass
        fun startChatSocket() {
            socketServer = ChatSocketServer.start(0)
            System.setProperty("app.backend.chat-socket.url", socketServer.url())
        }

        @JvmStatic
        @AfterClass
        fun stopChatSocket() {
            socketServer.stop()
            System.clearProperty("app.backend.chat-socket.url")
        }
    }
}
