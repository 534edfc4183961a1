package com.melnotix.model.landing

import com.melnotix.model.landing.apartment.ApartmentBreadcrumb
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only isUniqueSeller and appBreadcrumbItems are declared non-null; every other field may be null
 * and needs a check before use.
 */
data class PropertyLandingAttributes(
    @JsonKey("app_limit")
    val appLimit: Int?,
    @JsonKey("app_page_limit")
    val appPageLimit: Int?,
    @JsonKey("click_ads_action")
    val clickAdsAction: PropertyLandingClickAdsAction?,
    @JsonKey("contents_url")
    val contentsUrl: String?,
    @JsonKey("let") val let: PropertyLandingSaleAndLet?,
    @JsonKey("sale")
    val sale: PropertyLandingSaleAndLet?,
    @JsonKey("title")
    val title: String?,
    @JsonKey("is_unique_seller")
    val isUniqueSeller:Boolean,
    @JsonKey("app_breadcrumb_items")
    val appBreadcrumbItems:List<ApartmentBreadcrumb>
)
