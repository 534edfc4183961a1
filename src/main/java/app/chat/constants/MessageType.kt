package app.chat.constants

/**
 * Message kinds sent to the chat server.
 */
enum class MessageType(val value: String) {
    TEXT("text"),
    IMAGE("image")
}
