/*
 * Delegates socket connection control and status queries to a ChatSocketRepository and keeps no
 * state of its own.
 */
package app.chat

import android.content.Context
import app.chat.service.ChatSocketRepository
import app.chat.socket.SocketStatus
import kotlinx.coroutines.flow.MutableStateFlow

class ConnectionHandler(
    private val connectionRepository: ChatSocketRepository
) {
    fun connect(
        context: Context,
        onCompleteCallback: (SocketStatus) -> Unit
    ) {
        // Each SocketStatus the repository reports is passed on to the callback.
        connectionRepository.connect(context) { onCompleteCallback(it) }
    }

    fun isConnected(): Boolean {
        return connectionRepository.isAuthenticated()
    }

    fun disconnect() {
        connectionRepository.shutdownConnection()
    }

    fun isConnecting(): Boolean {
        // Returns the same authentication check as isConnected.
        return connectionRepository.isAuthenticated()
    }

    fun observeConnectionState(): MutableStateFlow<Boolean> {
        return connectionRepository.observeConnectionStatus()
    }
}
