/*
 * Passes calls through to SocketServices: connect delegates to checkAndConnect and relays its
 * SocketStatus to the callback. The other methods return the service's disconnect result,
 * connection flag and connected-state flow.
 */
package app.chat.service

import android.content.Context
import app.chat.socket.SocketServices
import app.chat.socket.SocketStatus
import kotlinx.coroutines.flow.MutableStateFlow

class ChatSocketRepository(private val socketServices: SocketServices) {

    fun connect(context: Context, onCompleteCallback: (SocketStatus) -> Unit) {
        socketServices.checkAndConnect(context) {
            onCompleteCallback(it)
        }
    }

    fun shutdownConnection(): Boolean {
        return socketServices.disconnect()
    }

    fun isAuthenticated(): Boolean {
        return socketServices.isSocketConnected()
    }

    fun observeConnectionStatus(): MutableStateFlow<Boolean> {
        return socketServices.getConnectedState()
    }
}
