/*
 * Holds one found URL and its start and end offsets in text.
 */
package app.linkify

data class LinkInfo(
    val url: String,
    val start: Int,
    val end: Int
)
