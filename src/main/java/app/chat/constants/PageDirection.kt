package app.chat.constants

/**
 * Which side of the time cursor a message page lies: before_ts or after_ts.
 */
enum class PageDirection {
    BEFORE,
    AFTER
}
