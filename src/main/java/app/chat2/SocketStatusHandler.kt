/*
 * Passes every SocketStatus straight to the supplied handler lambda.
 */
package app.chat2

import app.chat.socket.SocketStatus

class SocketStatusHandler(private val handler : (SocketStatus) ->  Unit){

    fun handleSocketStatus(socketStatus: SocketStatus) {
        handler(socketStatus)
    }
}
