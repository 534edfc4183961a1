package com.melnotix.model.adview

import fa.b_2

/**
 * Holds the ad view together with its load state, which starts as not loaded.
 */
data class GoogleAd(
    var adView: b_2,
    var isAdLoaded: Boolean = false
)
