/*
 * Holds one nearby property as Gson parses it from JSON, with each field tied to its snake_case
 * key by @SerializedName. Sale and rental prices and room counts come as min/max pairs, and the
 * click action is a nested Link object. Gson skips the two @Transient SpannableString fields, so
 * they are never read from or written to JSON and stay null after parsing until code assigns them.
 */
package com.melnotix.model.nearbyproperty

import android.text.SpannableString
import com.melnotix.model.listing.property.Link
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use;
 * a key missing from the JSON then stays null. The numeric fields are Int?, so a JSON value that
 * does not fit an Int makes parsing fail.
 */
data class ListingNearbyProperty (
    @SerializedName("prop_id") var propId: String? = null,
    @SerializedName("building_name") var buildingName: String? = null,
    @SerializedName("developer_name") var developerName: String? = null,
    @SerializedName("property_type") var propertyType: String? = null,
    @SerializedName("sub_region") var subRegion: String? = null,
    @SerializedName("sub_region_id") var subRegionId: Int? = null,
    @SerializedName("number_of_sales") var numberOfSales: Int? = null,
    @SerializedName("number_of_rentals") var numberOfRentals: Int? = null,
    @SerializedName("cover_image") var coverImage: String? = null,
    @SerializedName("region_id") var regionId: Int? = null,
    @SerializedName("region_name") var regionName: String? = null,
    @SerializedName("max_rental_price") var maxRentalPrice: Int? = null,
    @SerializedName("min_rental_price") var minRentalPrice: Int? = null,
    @SerializedName("max_sale_price") var maxSalePrice: Int? = null,
    @SerializedName("min_sale_price") var minSalePrice: Int? = null,
    @SerializedName("min_rental_room") var minRentalRoom: Int? = null,
    @SerializedName("max_rental_room") var maxRentalRoom: Int? = null,
    @SerializedName("min_sale_room") var minSaleRoom: Int? = null,
    @SerializedName("max_sale_room") var maxSaleRoom: Int? = null,
    @SerializedName("rental_price_suffix") var rentalPriceSuffix: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("building_location") var buildingLocation: String? = null,
    @SerializedName("slug") var slug: String? = null,
    @SerializedName("building_click_action") var buildingClickAction: Link? = null,
    @Transient var displayUnit: SpannableString? = null,
    @Transient var displayPrice: SpannableString? = null,
)
