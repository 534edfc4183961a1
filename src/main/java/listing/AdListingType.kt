package listing

/**
 * The listing types of the profile tabs. SALE and LET values are sent as the search "type".
 */
enum class AdListingType(val value: String) {
    ALL("all"),
    AVAILABLE_ADS("available"),
    SOLD_ADS("sold"),
    SALE("sell"),
    LET("let")
}
