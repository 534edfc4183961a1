/*
 * Holds one apartment building's listing attributes as Gson parses them from snake_case JSON keys.
 * Every field is nullable, so a key missing from the JSON becomes null. Its only behaviour,
 * buildingInfo, joins three of the text fields into a bullet-separated summary line.
 */
package com.melnotix.model.landing.apartment

import android.text.SpannableStringBuilder
import com.google.gson.annotations.SerializedName

data class ApartmentAttribute(
    @SerializedName("address")
    val address: String?,
    @SerializedName("available_units")
    val availableUnits: BuildingUnit?,
    @SerializedName("building_location")
    val buildingLocation: String?,
    @SerializedName("building_name")
    val buildingName: String?,
    @SerializedName("completion_year")
    val completionYear: Int?,
    @SerializedName("cover_image")
    val coverImage: String?,
    @SerializedName("developer_name")
    val developerName: String?,
    @SerializedName("facilities")
    val facilities: String?,
    @SerializedName("high_floor_units")
    val highFloorUnits: BuildingUnit?,
    @SerializedName("nearby_amenities")
    val nearbyAmenities: NearbyAmenities?,
    @SerializedName("number_of_bathroom")
    val numberOfBathroom: Int?,
    @SerializedName("number_of_bedroom")
    val numberOfBedroom: Int?,
    @SerializedName("number_of_floors")
    val numberOfFloors: Int?,
    @SerializedName("number_of_high_floor_rentals")
    val numberOfHighFloorRentals: Int?,
    @SerializedName("number_of_high_floor_sales")
    val numberOfHighFloorSales: Int?,
    @SerializedName("number_of_rentals")
    val numberOfRentals: Int?,
    @SerializedName("number_of_sales")
    val numberOfSales: Int?,
    @SerializedName("number_units")
    val numberUnits: Int?,
    @SerializedName("prop_id")
    val propId: String?,
    @SerializedName("property_size")
    val propertySize: String?,
    @SerializedName("property_type")
    val propertyType: String?,
    @SerializedName("property_type_id")
    val propertyTypeId: String?,
    @SerializedName("region_id")
    val regionId: Int?,
    @SerializedName("region_name")
    val regionName: String?,
    @SerializedName("rental_price")
    val rentalPrice: String?,
    @SerializedName("sale_price")
    val salePrice: String?,
    @SerializedName("sub_region")
    val subRegion: String?,
    @SerializedName("sub_region_id")
    val subRegionId: String?,
    @SerializedName("tenure_type")
    val tenureType: String?
) {
    // Builds "propertyType • tenureType • subRegion" and puts a separator only between two
    // non-blank parts. For example, type "Condo" with no tenure and sub-region "East" gives "Condo
    // •  East", and all three null gives an empty builder.
    fun buildingInfo(): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(propertyType.orEmpty())
        if (propertyType.isNullOrBlank().not()) {
            // The when adds at most one separator after the type, chosen by the first later part
            // that is non-blank, so a missing tenure still links the type to the sub-region.
            when {
                tenureType.isNullOrBlank().not() -> {
                    spannableStringBuilder.append("  •  ")
                }

                subRegion.isNullOrBlank().not() -> {
                    spannableStringBuilder.append("  •  ")
                }
            }
        }
        // Whitespace-only values are still appended here, but every separator check treats them as
        // blank.
        spannableStringBuilder.append(tenureType.orEmpty())
        // This check only covers the tenure-to-sub-region gap, because the when above already
        // handled the type-to-sub-region case.
        if (tenureType.isNullOrBlank().not() && subRegion.isNullOrBlank().not()) {
            spannableStringBuilder.append("  •  ")
        }
        spannableStringBuilder.append(subRegion.orEmpty())
        return spannableStringBuilder
    }
}
