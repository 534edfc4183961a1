/*
 * Pairs two image action constants with string codes; no lookup from a code is defined.
 */
package app.enums

enum class ImageAction(val value: String) {
    ACTION_AUCTION_DEFAULT_IMG("AUCTION_DEFAULT_IMG"),
    ACTION_RESET_SAVED_PROGRESS("RESET_SAVED_PROGRESS");
    companion object
}
