/*
 * Holds a named boolean flag, compared by both name and value.
 */
package app.gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
