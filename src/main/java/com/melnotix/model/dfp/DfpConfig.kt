package com.melnotix.model.dfp

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each section defaults to its own empty config, so no section is ever null.
 */
class DfpConfig(
    @c_2("listing_mid_rectangular")
    val listingMidRectangularDFP: ListingMidRectangularDFP = ListingMidRectangularDFP(),

    @c_2("listing_native")
    val listingNativeDFP: ListingNativeDFP = ListingNativeDFP(),

    @c_2("adview_mid_rectangular")
    val adViewMidRectangularDFP: AdViewMidRectangularDFP = AdViewMidRectangularDFP()
)
