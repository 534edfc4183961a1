/*
 * Ties each item view type to one string value; value is var, so reassigning it changes it for
 * every user.
 */
package com.melnotix.model.landing

enum class PropertyItemViewType(var value: String) {
    TYPE_QUICK_LINK("link"),
    TYPE_POPULAR_PROPERTY("scroll_list"),
    TYPE_SEARCH_NOT_FOUND("search_not_found"),
    TYPE_COMMON_AD_LIST("list"),
    TYPE_FEATURED_ADS_LIST("feature_list"),
    TYPE_EXPANDABLE_GRID("grid_expand"),
    TYPE_GRID("grid"),
    TYPE_DFP("dfp")
}
