package com.melnotix.model.landing.apartment

import android.text.SpannableStringBuilder
import com.google.gson.annotations.SerializedName as c_2

data class ApartmentAttribute(
    @c_2("address")
    val address: String?,
    @c_2("available_units")
    val availableUnits: BuildingUnit?,
    @c_2("building_location")
    val buildingLocation: String?,
    @c_2("building_name")
    val buildingName: String?,
    @c_2("completion_year")
    val completionYear: Int?,
    @c_2("cover_image")
    val coverImage: String?,
    @c_2("developer_name")
    val developerName: String?,
    @c_2("facilities")
    val facilities: String?,
    @c_2("high_floor_units")
    val highFloorUnits: BuildingUnit?,
    @c_2("nearby_amenities")
    val nearbyAmenities: NearbyAmenities?,
    @c_2("number_of_bathroom")
    val numberOfBathroom: Int?,
    @c_2("number_of_bedroom")
    val numberOfBedroom: Int?,
    @c_2("number_of_floors")
    val numberOfFloors: Int?,
    @c_2("number_of_high_floor_rentals")
    val numberOfHighFloorRentals: Int?,
    @c_2("number_of_high_floor_sales")
    val numberOfHighFloorSales: Int?,
    @c_2("number_of_rentals")
    val numberOfRentals: Int?,
    @c_2("number_of_sales")
    val numberOfSales: Int?,
    @c_2("number_units")
    val numberUnits: Int?,
    @c_2("prop_id")
    val propId: String?,
    @c_2("property_size")
    val propertySize: String?,
    @c_2("property_type")
    val propertyType: String?,
    @c_2("property_type_id")
    val propertyTypeId: String?,
    @c_2("region_id")
    val regionId: Int?,
    @c_2("region_name")
    val regionName: String?,
    @c_2("rental_price")
    val rentalPrice: String?,
    @c_2("sale_price")
    val salePrice: String?,
    @c_2("sub_region")
    val subRegion: String?,
    @c_2("sub_region_id")
    val subRegionId: String?,
    @c_2("tenure_type")
    val tenureType: String?
) {
    // Joins property type, tenure and sub-region, putting "  •  " only between non-blank parts.
    // For example, "Condominium", null, "Cheras" gives "Condominium  •  Cheras". All three null
    // gives an empty builder.
    fun buildingInfo(): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(propertyType.orEmpty())
        if (propertyType.isNullOrBlank().not()) {
            // The when adds at most one separator after the property type, even if tenure and
            // sub-region are both set. Tenure's own separator comes later.
            when {
                tenureType.isNullOrBlank().not() -> {
                    spannableStringBuilder.append("  •  ")
                }

                subRegion.isNullOrBlank().not() -> {
                    spannableStringBuilder.append("  •  ")
                }
            }
        }
        spannableStringBuilder.append(tenureType.orEmpty())
        // Whitespace-only values are still appended but count as blank, so they never get a
        // separator.
        if (tenureType.isNullOrBlank().not() && subRegion.isNullOrBlank().not()) {
            spannableStringBuilder.append("  •  ")
        }
        spannableStringBuilder.append(subRegion.orEmpty())
        return spannableStringBuilder
    }
}
