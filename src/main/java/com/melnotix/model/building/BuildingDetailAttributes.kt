/*
 * Holds one building's detail response as Gson parses it, with each snake_case JSON key bound to a
 * Kotlin property through SerializedName. Every property is nullable and defaults to null, so a
 * key absent from the JSON leaves its field null and readers must null-check. The sale, rent and
 * nearby listings all reuse the landing model PropertyLandingSaleAndLet, and info nests a
 * BuildingInfoDesc.
 */
package com.melnotix.model.building

import com.melnotix.model.landing.PropertyLandingSaleAndLet

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The fields from propId to featureAgent are var and can be reassigned after parsing, while the
 * last four are val. The ids are typed differently: regionId and subRegionId are Int, but
 * propertyTypeId is a String.
 */
data class BuildingDetailAttributes(
    @SerializedName("prop_id") var propId: String? = null,
    @SerializedName("building_name") var buildingName: String? = null,
    @SerializedName("region_id") var regionId: Int? = null,
    @SerializedName("region_name") var regionName: String? = null,
    @SerializedName("sub_region_id") var subRegionId: Int? = null,
    @SerializedName("sub_region") var subRegion: String? = null,
    @SerializedName("latitude") var latitude: Double? = null,
    @SerializedName("longitude") var longitude: Double? = null,
    @SerializedName("facilities") var facilities: String? = null,
    @SerializedName("images") var images: List<String>? = null,
    @SerializedName("about") var about: BuildingAbout? = null,
    @SerializedName("summary") var summary: ArrayList<BuildingSummary>? = null,
    @SerializedName("developer") var developer: DeveloperInfo? = null,
    @SerializedName("nearby_grouped_amenities") var nearbyAmenities: NearbyGroupAmenities? = null,
    @SerializedName("available_unit_for_sale") var availableUnitForSale: PropertyLandingSaleAndLet? = null,
    @SerializedName("available_unit_for_rent") var availableUnitForRent: PropertyLandingSaleAndLet? = null,
    @SerializedName("nearby_properties") var nearbyProperties: PropertyLandingSaleAndLet? = null,
    @SerializedName("feature_agent") var featureAgent: FeatureAgent? = null,
    @SerializedName("info") val info: BuildingInfoDesc? = null,
    @SerializedName("ga_click_ids") val gaClickIdList: List<GAClickId>? = null,
    @SerializedName("property_type") val propertyType: String? = null,
    @SerializedName("property_type_id") val propertyTypeId: String? = null,
)
