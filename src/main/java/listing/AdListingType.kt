package listing

/**
 * The kinds of a seller's ad lists: the profile tabs and the counts asked for them. value is the
 * tab type passed to the profile ads page and the "type" sent to the search service.
 */
enum class AdListingType(val value: String) {
    ALL("all"),
    SALE("sale"),
    LET("let"),
    AVAILABLE_ADS("available_ads"),
    SOLD_ADS("sold_ads")
}
