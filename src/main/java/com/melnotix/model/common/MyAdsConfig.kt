package com.melnotix.model.common

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Onboarding is off and the version list null unless values are supplied.
 */
data class MyAdsConfig(
    @JsonKey("onboarding_enable") var onBoardingEnable: Boolean = false,
    @JsonKey("onboarding_version") var onBoardingVersions: List<String>? = null
)
