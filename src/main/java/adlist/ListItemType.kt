package adlist

/**
 * Kind of row in the ad listing: a plain ad, or one of the rows placed between ads.
 */
enum class ListItemType {
    NORMAL,
    FEATURED_ADS,
    DFP,
    DFP_RECTANGULAR,
    ONE_CLICK_BANNER,
    SURVEY,
    NEARBY_BUILDING
}
