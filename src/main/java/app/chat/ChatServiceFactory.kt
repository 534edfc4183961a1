/*
 * Builds chat handlers from the shared ChatSdkCore components, and each factory method returns
 * null when a component it needs is unavailable. Socket-based objects each get a new
 * ChatSocketRepository around the chat client. Channel and message handlers each get their own
 * ChatRepository built from the same four DAOs of the shared database, plus the chat API
 * repository. Ban and block repositories need only the API repository. Every call constructs new
 * instances, so callers that want one shared handler must keep the returned object.
 */
package app.chat

import android.content.Context
import app.chat.service.ChatBanRepository
import app.chat.service.ChatBlockRepository
import app.chat.service.ChatChannelRepository
import app.chat.service.ChatMessageRepository
import app.chat.service.ChatSocketRepository
import chat.sdk.ChatSdkCore
import com.calravia.chat.databases.ChatRepository

object ChatServiceFactory {
    fun createChatService(): ChatAuthManager? {

        // Create socket services using the shared chat client
        val socketService = ChatSdkCore.getChatClient()
            ?: return null

        val connectionRepository =
            ChatSocketRepository(socketService)
        return ChatAuthManager(connectionRepository)
    }

    fun createConnectionHandler(context: Context): ConnectionHandler? {

        // Create socket services using the shared chat client
        val socketService = ChatSdkCore.getChatClient()
            ?: return null

        val connectionRepository =
            ChatSocketRepository(socketService)
        return ConnectionHandler(connectionRepository)
    }

    fun createChannelHandler(context: Context): ChannelHandler? {
        val dbs = ChatSdkCore.getDatabase()
        val apiService = ChatSdkCore.getChatRepository()

        // Both the database and the API repository are required; missing either yields null, not a
        // partly built handler.
        if (dbs == null || apiService == null) {
            return null;
        }

        val channelRepository = ChatChannelRepository(
            apiService,
            ChatRepository(
                dbs.getChannelDao(),
                dbs.getMessageDao(),
                dbs.getMessageRemoteKeyDao(),
                dbs.getChannelRemoteKeyDao()
            )
        )

        return ChannelHandler(channelRepository)
    }

    fun createMessageHandler(context: Context): ChatMessageManager? {
        val dbs = ChatSdkCore.getDatabase()
        val apiService = ChatSdkCore.getChatRepository()

        if (dbs == null || apiService == null) {
            return null
        }

        return ChatMessageManager(
            ChatMessageRepository(
                ChatRepository(
                    dbs.getChannelDao(),
                    dbs.getMessageDao(),
                    dbs.getMessageRemoteKeyDao(),
                    dbs.getChannelRemoteKeyDao(),
                ),
                apiService
            )
        )
    }

    fun createChannelMetaHandler(): ProxyLogManager? {
        val apiService = ChatSdkCore.getChatRepository()

        if (apiService == null) {
            return null
        }

        return ProxyLogManager(ChatBlockRepository(apiService))
    }

    fun createUserBlockHandler(context: Context): UserBlockHandler? {
        val apiService = ChatSdkCore.getChatRepository()

        if (apiService == null) {
            return null
        }

        val userRepository = ChatBanRepository(apiService)
        return UserBlockHandler(userRepository)
    }
}
