package app.chat.constants

/**
 * Sort order sent as the "order" query value.
 */
enum class ChannelOrder(val value: String) {
    ASC("asc"),
    DESC("desc")
}
