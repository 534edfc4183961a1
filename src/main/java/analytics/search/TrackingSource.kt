package analytics.search

/**
 * Which flow a search event comes from: the search itself or the listing page. Some parameters
 * are only added for searches.
 */
enum class TrackingSource {
    SEARCH,
    PAGE
}
