package app.listing.model

/**
 * One message template chip of the chat room: the text it sends. Equal texts are the same option.
 */
data class TemplateOption(private val value: String) {
    fun value(): String = value
}
