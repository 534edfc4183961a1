package com.melnotix.model.building

import com.melnotix.model.landing.PropertyLandingSaleAndLet

import com.google.gson.annotations.SerializedName as c_2

import java.util.ArrayList

/**
 * Every property defaults to null, so an instance can be built with no arguments and any absent
 * value stays null; callers must null-check each one. Fields from info onward are val and fixed
 * after construction, unlike the earlier var fields. propertyTypeId is a String, while regionId
 * and subRegionId are Int.
 */
data class BuildingDetailAttributes(
    @c_2("prop_id") var propId: String? = null,
    @c_2("building_name") var buildingName: String? = null,
    @c_2("region_id") var regionId: Int? = null,
    @c_2("region_name") var regionName: String? = null,
    @c_2("sub_region_id") var subRegionId: Int? = null,
    @c_2("sub_region") var subRegion: String? = null,
    @c_2("latitude") var latitude: Double? = null,
    @c_2("longitude") var longitude: Double? = null,
    @c_2("facilities") var facilities: String? = null,
    @c_2("images") var images: List<String>? = null,
    @c_2("about") var about: BuildingAbout? = null,
    @c_2("summary") var summary: ArrayList<BuildingSummary>? = null,
    @c_2("developer") var developer: DeveloperInfo? = null,
    @c_2("nearby_grouped_amenities") var nearbyAmenities: NearbyGroupAmenities? = null,
    @c_2("available_unit_for_sale") var availableUnitForSale: PropertyLandingSaleAndLet? = null,
    @c_2("available_unit_for_rent") var availableUnitForRent: PropertyLandingSaleAndLet? = null,
    @c_2("nearby_properties") var nearbyProperties: PropertyLandingSaleAndLet? = null,
    @c_2("feature_agent") var featureAgent: FeatureAgent? = null,
    @c_2("info") val info: BuildingInfoDesc? = null,
    @c_2("ga_click_ids") val gaClickIdList: List<GAClickId>? = null,
    @c_2("property_type") val propertyType: String? = null,
    @c_2("property_type_id") val propertyTypeId: String? = null,
)
