/*
 * A socket-status callback that ignores every status it receives.
 */
package app.auth2

import app.chat.socket.SocketStatus

internal object NoOpResultCallback : (SocketStatus) -> Unit {
    override fun invoke(status: SocketStatus) {

    }
}
