package chatlink

/**
 * Which link notice the chat room shows: a tapped link in a message, or links found in a message
 * about to be sent. The state that holds it is -1 while no notice shows.
 */
enum class ChatLinkType(val value: Int) {
    HyperLinkChat(0),
    EmailLinkChat(1),
}
