package app.chat.constants

/**
 * Sending state of a chat message, stored in Messages.sendingStatus.
 */
enum class MessageStatus(val value: String) {
    PENDING("pending"),
    SENT("sent"),
    READ("read"),
    ERROR("error")
}
