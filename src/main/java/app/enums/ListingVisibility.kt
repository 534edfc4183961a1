/*
 * Maps visibility codes to constants. fromValue returns null for any string that is not an exact
 * match.
 */
package app.enums

enum class ListingVisibility(val value: String) {
    READONLY("readonly"),
    HIDDEN("hidden"),
    ACTIVE("active");
    companion object {
        fun fromValue(s: String): ListingVisibility? {
            return values().find { it.value == s }
        }
    }
}
