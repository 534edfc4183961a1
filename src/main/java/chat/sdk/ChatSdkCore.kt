/*
 * Keeps the database, API service and socket client as shared companion fields that initialize
 * creates. initialize also subscribes to network status changes. When the network becomes
 * available it reconnects the socket, and when it is lost it disconnects. The connecting flag
 * stops a second reconnect from starting while one is still pending.
 */
package chat.sdk

import android.content.Context
import api.ChatApiService
import app.chat.socket.SocketServices
import app.chat.utils.NetworkStatus
import app.chat.utils.NetworkStatusHelper
import app.chat.utils.AppLogger
import app.network3.ApiClient
import com.calravia.chat.databases.ChatDatabases

open class ChatSdkCore {
    companion object {
        /**
         * These stay null until initialize runs, and each later initialize call replaces them.
         */
        private var chatRepository: ChatApiService? = null
        private var database: ChatDatabases? = null
        private var chatClient: SocketServices? = null

        fun getDatabase(): ChatDatabases? {
            return database
        }

        fun getChatClient(): SocketServices? {
            return chatClient
        }

        fun getChatRepository(): ChatApiService? {
            return chatRepository
        }

    }

    // Set while a reconnect attempt is in progress
    var connecting = false

    /**
     * Each call registers another NetworkStatusHelper observer with observeForever, so repeated
     * calls leave several observers active.
     */
    @Synchronized
    fun initialize(context: Context) {
        database = ChatDatabases.getInstance(context)
        chatRepository = ApiClient.createApiService(ChatConfig2.getBaseUrl())
        chatClient = SocketServices()

        NetworkStatusHelper(context).observeForever { onStatus ->
            if (onStatus == NetworkStatus.Available) {
                // The comparison with false is not true when chatClient is null, so no attempt
                // starts then.
                if (chatClient?.isSocketConnected() == false && !connecting) {
                    connecting = true
                    chatClient?.checkAndConnect(context) {
                        // The flag is cleared only in this callback, and that is what allows the
                        // next reconnect.
                        connecting = false
                    }
                }
            } else if (onStatus == NetworkStatus.Unavailable) {
                AppLogger.log("NetworkStatusHelper.Unavailable")
                // Statuses other than Available and Unavailable fall through and do nothing.
                chatClient?.disconnect()
            }

        }
    }
}
