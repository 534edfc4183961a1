/*
 * Pairs an ad manager view with a flag marking whether its ad has loaded.
 */
package com.melnotix.model.adview

import com.google.android.gms.ads.admanager.AdManagerAdView

data class GoogleAd(
    var adView: AdManagerAdView,
    var isAdLoaded: Boolean = false
)
