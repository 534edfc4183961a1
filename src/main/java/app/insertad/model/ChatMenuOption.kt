package app.insertad.model

/**
 * The entries of the chat room's menu sheet; value is the entry's position in the sheet.
 */
enum class ChatMenuOption(
    val value: Int
) {
    ReportChat(0),
    BlockUser(1),
    DeleteChat(2)
}
