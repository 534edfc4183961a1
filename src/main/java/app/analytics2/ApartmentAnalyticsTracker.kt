/*
 * Records apartment search and view analytics by writing Braze user attribute arrays and firing
 * events through Analytics. Both public methods follow the same path. They build a BrazeHelper
 * from the stored context and push one attribute array per apartment field through the private
 * converters, then assemble a property map and send one event. Each converter maps a possibly null
 * list to strings, turning null apartments or null fields into empty strings, and passes the
 * result to BrazeHelper.toFirstFive. Only the context is kept between calls.
 */
package app.analytics2

import ads.tracking.Analytics
import ads.tracking.BrazeHelper
import android.content.Context
import com.melnotix.model.filter.FilterSelectedValue
import com.melnotix.model.landing.apartment.ApartmentAttribute

/**
 * Helper class to track apartment search analytics events
 */
class ApartmentAnalyticsTracker(private val context: Context) {

    /**
     * Tracks apartment search viewed event with all apartment metadata
     */
    fun trackSearchViewed(
        apartments: List<ApartmentAttribute>?,
        filterOptions: MutableMap<String, FilterSelectedValue>?
    ) {
        // Set user attributes for Braze
        val brazeHelper = BrazeHelper(context)
        // A null apartments list reaches every converter as a null list, so these arrays come from
        // how toFirstFive handles null rather than from any apartment data.
        brazeHelper.setAttributeArray("Building name searched viewed", toBuildingNameArray(apartments))
        brazeHelper.setAttributeArray("Building ID searched viewed", toPropIdArray(apartments))
        brazeHelper.setAttributeArray("Building region searched viewed", toRegionNameArray(apartments))
        brazeHelper.setAttributeArray("Building region ID searched viewed", toRegionIdArray(apartments))
        brazeHelper.setAttributeArray("Building subregion searched viewed", toSubRegionNameArray(apartments))
        brazeHelper.setAttributeArray("Building subregion ID searched viewed", toSubRegionIdArray(apartments))

        // Track property type if filter is applied
        val properties = mutableMapOf<String, Any>()
        // When filterOptions is null this block is skipped, but the event below still fires with
        // an empty properties map; only a selected property_type filter adds the two values.
        filterOptions?.let {
            if (filterOptions.containsKey("property_type")) {
                val filterValue = filterOptions["property_type"]
                // A missing name or id falls back to an empty string, so no null reaches the user
                // attributes or the non-null properties map.
                val propertyType = filterValue?.name ?: ""
                val propertyTypeId = filterValue?.id ?: ""

                // These two calls each create a fresh BrazeHelper only to read currentUser2,
                // separate from the brazeHelper used for the array attributes above.
                Analytics.setUserAttribute(BrazeHelper(context).currentUser2, "Property type searched", propertyType)
                Analytics.setUserAttribute(BrazeHelper(context).currentUser2, "Property type ID searched", propertyTypeId)
                properties["Property type searched"] = propertyType
                properties["Property type ID searched"] = propertyTypeId
            }
        }
        Analytics.trackEvent(context, "Property type searched", properties)
    }

    /**
     * Tracks apartment viewed event with the first apartment's property type
     */
    fun trackViewed(dataList: List<ApartmentAttribute>) {
        // Set user attributes for Braze
        val brazeHelper = BrazeHelper(context)
        brazeHelper.setAttributeArray("Property type viewed", toPropertyTypeArray(dataList))
        brazeHelper.setAttributeArray("Property type ID viewed", toPropertyTypeIdArray(dataList))
        brazeHelper.setAttributeArray("Building name viewed", toBuildingNameArray(dataList))
        brazeHelper.setAttributeArray("Building ID viewed", toPropIdArray(dataList))
        brazeHelper.setAttributeArray("Building region viewed", toRegionNameArray(dataList))
        brazeHelper.setAttributeArray("Building region ID viewed", toRegionIdArray(dataList))
        brazeHelper.setAttributeArray("Building subregion viewed", toSubRegionNameArray(dataList))
        brazeHelper.setAttributeArray("Building subregion ID viewed", toSubRegionIdArray(dataList))

        // Track event with properties
        val properties = mutableMapOf<String, Any>()
        // The event reports only the first apartment's type, while the attribute arrays above are
        // built from the whole list. For example, apartments typed Flat then Villa give a
        // "Property type viewed" value of Flat. An empty list gives empty strings for both
        // properties.
        val firstApartment = dataList.firstOrNull()
        val propertyType = firstApartment?.propertyType ?: ""
        val propertyTypeId = firstApartment?.propertyTypeId ?: ""
        properties["Property type viewed"] = propertyType
        properties["Property type ID viewed"] = propertyTypeId

        Analytics.trackEvent(context, "Property type viewed", properties)
    }

    // ========== Helper Methods for Braze Attribute Conversion ==========
    
    private fun toPropertyTypeIdArray(dataList: List<ApartmentAttribute?>?): Array<String> =
        BrazeHelper(context).toFirstFive(dataList?.map { it?.propertyTypeId ?: "" })

    private fun toBuildingNameArray(dataList: List<ApartmentAttribute?>?): Array<String> =
        BrazeHelper(context).toFirstFive(dataList?.map { it?.buildingName ?: "" })

    private fun toPropIdArray(dataList: List<ApartmentAttribute?>?): Array<String> =
        BrazeHelper(context).toFirstFive(dataList?.map { it?.propId ?: "" })

    private fun toRegionNameArray(dataList: List<ApartmentAttribute?>?): Array<String> =
        BrazeHelper(context).toFirstFive(dataList?.map { it?.regionName ?: "" })

    /**
     * regionId is converted with toString. A null apartment or null regionId becomes an empty
     * string, so index i still refers to the same apartment in each mapped list.
     */
    private fun toRegionIdArray(dataList: List<ApartmentAttribute?>?): Array<String> =
        BrazeHelper(context).toFirstFive(dataList?.map { it?.regionId?.toString() ?: "" })

    private fun toSubRegionNameArray(dataList: List<ApartmentAttribute?>?): Array<String> =
        BrazeHelper(context).toFirstFive(dataList?.map { it?.subRegion ?: "" })

    private fun toSubRegionIdArray(dataList: List<ApartmentAttribute?>?): Array<String> =
        BrazeHelper(context).toFirstFive(dataList?.map { it?.subRegionId ?: "" })

    private fun toPropertyTypeArray(dataList: List<ApartmentAttribute?>?): Array<String> =
        BrazeHelper(context).toFirstFive(dataList?.map { it?.propertyType ?: "" })
}
