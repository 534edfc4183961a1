package com.melnotix.model.landing

import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.landing.apartment.ApartmentAttribute

import com.google.gson.annotations.SerializedName as c_2

import kotlin.jvm.Transient

/**
 * The last four fields are mutable and marked transient, so Java serialization skips them. They
 * have no defaults, so every constructor call must pass them.
 */
data class PropertyLandingSaleAndLet(
    @c_2("click_ads_action")
    val clickAdsAction: PropertyLandingClickAdsAction?,
    @c_2("contents")
    val contents: String?,
    @c_2("title")
    val title: String?,
    @c_2("title_action")
    val titleAction: PropertyLandingTitleAction?,
    @c_2("values")
    val values: MutableList<PropertyLandingSaleAndLetValues>?,
    @c_2("contents_url")
    val contentsUrl: String?,
    @c_2("listing_url")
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
