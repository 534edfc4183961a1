package app.chat.socket

/**
 * Outcome of a socket connect attempt.
 */
enum class SocketStatus {
    CONNECTED,
    DISCONNECTED,
    AUTH_ERROR
}
