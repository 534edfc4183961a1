/*
 * Holds property landing page attributes parsed by Gson, with SerializedName mapping snake_case
 * JSON keys onto camelCase fields; most fields are nullable.
 */
package com.melnotix.model.landing

import com.melnotix.model.landing.apartment.ApartmentBreadcrumb
import com.google.gson.annotations.SerializedName

data class PropertyLandingAttributes(
    @SerializedName("app_limit")
    val appLimit: Int?,
    @SerializedName("app_page_limit")
    val appPageLimit: Int?,
    @SerializedName("click_ads_action")
    val clickAdsAction: PropertyLandingClickAdsAction?,
    @SerializedName("contents_url")
    val contentsUrl: String?,
    @SerializedName("let") val let: PropertyLandingSaleAndLet?,
    @SerializedName("sale")
    val sale: PropertyLandingSaleAndLet?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("is_unique_seller")
    val isUniqueSeller:Boolean,
    @SerializedName("app_breadcrumb_items")
    val appBreadcrumbItems:List<ApartmentBreadcrumb>
)
