/*
 * Onboarding settings with a flag defaulting to false and an optional list of version strings.
 */
package com.melnotix.model.common

import com.google.gson.annotations.SerializedName

data class MyAdsConfig(
    @SerializedName("onboarding_enable") var onBoardingEnable: Boolean = false,
    @SerializedName("onboarding_version") var onBoardingVersions: List<String>? = null
)
