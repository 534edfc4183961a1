/*
 * Lists the block states, each paired with the lowercase string value it maps to.
 */
package app.insertad.model

internal enum class BlockState(
    val value: String
) {
    BANNED("banned"),
    OTHERS_BANNED("others_banned"),
    BLOCKED("blocked"),
    OTHERS_BLOCKED("others_blocked"),
    ALL_BLOCKED("all_blocked");

    companion object
}
