/*
 * Root ad configuration read by Gson, grouping listing mid rectangle, listing native and ad-view
 * mid rectangle settings, each defaulting to its own defaults.
 */
package com.melnotix.model.dfp

import com.google.gson.annotations.SerializedName

class DfpConfig(
    @SerializedName("listing_mid_rectangular")
    val listingMidRectangularDFP: ListingMidRectangularDFP = ListingMidRectangularDFP(),

    @SerializedName("listing_native")
    val listingNativeDFP: ListingNativeDFP = ListingNativeDFP(),

    @SerializedName("adview_mid_rectangular")
    val adViewMidRectangularDFP: AdViewMidRectangularDFP = AdViewMidRectangularDFP()
)
