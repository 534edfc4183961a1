package com.melnotix.model.nearbyproperty

import android.text.SpannableString
import com.melnotix.model.listing.property.Link
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every property defaults to null, so Kotlin also generates a no-argument constructor, and any key
 * absent from the data stays null. displayUnit and displayPrice are JVM-transient, so field-based
 * serialization skips them. Being constructor properties, they still count in the generated
 * equals, hashCode and copy.
 */
data class ListingNearbyProperty (
    @c_2("prop_id") var propId: String? = null,
    @c_2("building_name") var buildingName: String? = null,
    @c_2("developer_name") var developerName: String? = null,
    @c_2("property_type") var propertyType: String? = null,
    @c_2("sub_region") var subRegion: String? = null,
    @c_2("sub_region_id") var subRegionId: Int? = null,
    @c_2("number_of_sales") var numberOfSales: Int? = null,
    @c_2("number_of_rentals") var numberOfRentals: Int? = null,
    @c_2("cover_image") var coverImage: String? = null,
    @c_2("region_id") var regionId: Int? = null,
    @c_2("region_name") var regionName: String? = null,
    @c_2("max_rental_price") var maxRentalPrice: Int? = null,
    @c_2("min_rental_price") var minRentalPrice: Int? = null,
    @c_2("max_sale_price") var maxSalePrice: Int? = null,
    @c_2("min_sale_price") var minSalePrice: Int? = null,
    @c_2("min_rental_room") var minRentalRoom: Int? = null,
    @c_2("max_rental_room") var maxRentalRoom: Int? = null,
    @c_2("min_sale_room") var minSaleRoom: Int? = null,
    @c_2("max_sale_room") var maxSaleRoom: Int? = null,
    @c_2("rental_price_suffix") var rentalPriceSuffix: String? = null,
    @c_2("address") var address: String? = null,
    @c_2("building_location") var buildingLocation: String? = null,
    @c_2("slug") var slug: String? = null,
    @c_2("building_click_action") var buildingClickAction: Link? = null,
    @Transient var displayUnit: SpannableString? = null,
    @Transient var displayPrice: SpannableString? = null,
)
