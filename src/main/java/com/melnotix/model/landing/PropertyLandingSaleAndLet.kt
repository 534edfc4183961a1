/*
 * Gson model of one sale-or-let landing section with a title, actions, a mutable values list, and
 * content and listing URLs. It also carries four vars that are never taken from the JSON.
 */
package com.melnotix.model.landing

import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.landing.apartment.ApartmentAttribute

import com.google.gson.annotations.SerializedName

import kotlin.jvm.Transient

/**
 * Gson skips transient fields by default, so parsing leaves the last four null or false. Being
 * vars, they can be assigned afterwards.
 */
data class PropertyLandingSaleAndLet(
    @SerializedName("click_ads_action")
    val clickAdsAction: PropertyLandingClickAdsAction?,
    @SerializedName("contents")
    val contents: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("title_action")
    val titleAction: PropertyLandingTitleAction?,
    @SerializedName("values")
    val values: MutableList<PropertyLandingSaleAndLetValues>?,
    @SerializedName("contents_url")
    val contentsUrl: String?,
    @SerializedName("listing_url")
    val listingUrl: String?,
    @Transient
    var valueContents: List<ListAd>?,
    @Transient
    var isErrorOrEmpty: Boolean,
    @Transient
    var valuesAppLimit: MutableList<PropertyLandingSaleAndLetValues>?,
    @Transient
    var popularApartments: List<ApartmentAttribute>?,
)
