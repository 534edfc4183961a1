/*
 * Loads apartment, agent and nearby-property data from ApartmentApi as Rx Singles and Observables,
 * and prepares display text for nearby listings. getNearbyBuilding turns a filter map into query
 * parameters through buildQueryParams and calls the nearby endpoint. It then fills each result's
 * displayUnit and displayPrice in place from that listing's sale or rental fields. Those texts
 * come from buildRoomUnit and buildStartingFromPrice, which format a string resource and hand it
 * to boldSpanText so that only the inserted value is bold. The Context supplies the string
 * resources and the bold font.
 */
package com.melnotix.remote.repository

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString

import androidx.core.content.res.ResourcesCompat

import app.resources.FontIds
import app.resources.StringResources

import api.ApartmentApi

import app.ui.util.TextFormatUtils

import com.melnotix.model.base_model.Data
import com.melnotix.model.building.ApartmentDetailResponse
import com.melnotix.model.building.FeatureAgentResponse
import com.melnotix.model.common.CommonData
import com.melnotix.model.landing.apartment.PropertyApartmentResponse
import com.melnotix.model.listing.property.PropertySummaryData
import com.melnotix.model.nearbyproperty.ListingNearbyProperty

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import typography.TypefaceSpan2

class PropertySearchRepository(
    private val context: Context,
    private val propertySearchApiService: ApartmentApi,
) {

    /**
     * Picks a room-count text from the min/max range and inserts it into the string resource
     * resId. The result is null when min is null and max is null or 0, and in the mixed cases
     * where one bound is negative.
     */
    private fun buildRoomUnit(
        resId: Int,
        minRoom: Int?,
        maxRoom: Int?
    ): SpannableString? {
        // Examples: 3 and 3 give "3"; 1 and 3 give "1-3"; null or 0 with 4 give "4"; 2 with null
        // gives "2"; 0 with 0 gives "0".
        val roomValue = when {
            minRoom == maxRoom && minRoom != null && minRoom != 0 -> "$minRoom"
            // Elvis binds tighter than >, so each side reads (value ?: -1) > 0, and a null bound
            // fails the test.
            minRoom ?: -1 > 0 && maxRoom ?: -1 > 0 -> "$minRoom-$maxRoom"
            maxRoom != null && maxRoom != 0 ->
                if (minRoom == null || minRoom == 0) "$maxRoom" else null
            else -> minRoom?.toString()
        }
        return roomValue?.let { value ->
            val formattedString = context.getString(resId, value)
            boldSpanText(formattedString, value)
        }
    }

    /**
     * Builds the "starting from" price text, using the minimum price when it is positive and
     * otherwise the maximum. If neither is positive it returns null. For example, min 0 and max
     * 450000 use 450000.
     */
    private fun buildStartingFromPrice(
        availableMinPrice: Int?,
        availableMaxPrice: Int?,
        rentalPriceSuffix: String? = "",
        isWeb: Boolean
    ): SpannableString? {
        val rawPrice = when {
            availableMinPrice != null && availableMinPrice > 0 ->
                TextFormatUtils.formatIntWithCommas(availableMinPrice)
            availableMaxPrice != null && availableMaxPrice > 0 ->
                TextFormatUtils.formatIntWithCommas(availableMaxPrice)
            else -> null
        }

        return rawPrice?.let { price ->
            val finalPrice = if (isWeb) TextFormatUtils.commaToSpace(price) else price
            // Sale listings keep the default empty suffix, while rental listings pass the model's
            // rentalPriceSuffix.
            val priceText = "RM $finalPrice $rentalPriceSuffix"
            val formattedPrice = context.getString(
                StringResources.starting_from,
                priceText
            )
            // The whole priceText is bolded, including the "RM" prefix and any suffix, not just
            // the digits.
            boldSpanText(formattedPrice, priceText)
        }
    }

    /**
     * Returns fullString with a bold span from the open_sans_bold font over the first occurrence
     * of highlightText. Callers pass text they themselves inserted into fullString, so it is
     * expected to appear there.
     */
    private fun boldSpanText(
        fullString: String?,
        highlightText: String
    ): SpannableString {
        val typeface = Typeface.create(
            ResourcesCompat.getFont(context, FontIds.open_sans_bold),
            Typeface.BOLD
        )
        val startRmIndex = fullString?.indexOf(highlightText) ?: -1
        val endRmIndex = startRmIndex + highlightText.length
        return SpannableString(fullString).apply {
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either edge of the span does
            // not take the bold style.
            setSpan(
                TypefaceSpan2(typeface),
                startRmIndex,
                endRmIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun fetchPropertyApartment(url: String): Single<PropertyApartmentResponse> {
        // The second argument is always a new, empty map.
        return propertySearchApiService.getApartmentProperties(url, mutableMapOf())
    }

    fun fetchFeatureAgent(url: String): Single<FeatureAgentResponse> {
        return propertySearchApiService.getFeatureAgent(url)
    }


    fun fetchApartmentDetail(propertyId: String): Single<ApartmentDetailResponse> {
        return propertySearchApiService.getApartmentDetails(propertyId)
    }

    fun getApartmentInfo(propertyId: String): Observable<CommonData<List<PropertySummaryData>>> {
        return propertySearchApiService.getApartmentInfo(propertyId)
    }

    /**
     * Builds the query params for the nearby building endpoint.
     * Maps filter keys (type, q, region, subarea) to API param names.
     * A non-blank [descriptionFilter] takes precedence over 'q'.
     */
    private fun buildQueryParams(
        params: Map<String, Any?>,
        descriptionFilter: String?,
        limit: Int
    ): MutableMap<String, Any?> {
        val queryParams = mutableMapOf<String, Any?>()
        // limit is always present and is 6 unless the caller of getNearbyBuilding passes another
        // value.
        queryParams["limit"] = limit
        if (params.containsKey("type") == true) {
            // Only sell, let, s and u set a type; sell becomes s and let becomes u. Any other
            // value leaves type out of the query.
            when (params["type"]) {
                "sell" -> queryParams["type"] = "s"
                "let" -> queryParams["type"] = "u"
                "s", "u" -> queryParams["type"] = params["type"]
            }
        }
        if (params.containsKey("region") == true) {
            // A key that is present with a null value is sent as an empty string rather than
            // dropped.
            queryParams["region"] = params["region"] ?: ""
        }
        if (params.containsKey("subarea") == true) {
            queryParams["subarea"] = params["subarea"] ?: ""
        }
        // Example: params {type=let, q=tower} with descriptionFilter "  " give {limit=6, type=u,
        // building_name=tower}.
        if (descriptionFilter != null && !descriptionFilter.isBlank()) {
            queryParams["building_name"] = descriptionFilter
        } else if (params.containsKey("q") == true) {
            queryParams["building_name"] = params["q"] ?: ""
        }
        return queryParams
    }

    /**
     * Fetches nearby properties and fills in their display unit and price
     * according to the listing type in [params].
     */
    fun getNearbyBuilding(
        params: Map<String, Any?>,
        descriptionFilter: String?,
        limit: Int = 6,
        isWeb: Boolean = false
    ): Single<Data<List<ListingNearbyProperty>>> {
        val queryParams = buildQueryParams(params, descriptionFilter, limit)

        // Each model in attributes is changed in place, and the same response object is emitted.
        return propertySearchApiService.getNearbyProperties(queryParams)
            .map {
                val data = it.attributes
                // A null attributes list passes through untouched.
                data?.forEach { model ->
                    if (params.containsKey("type") == true) {
                        // A missing type key, or a type outside sell, s, let and u, leaves
                        // displayUnit and displayPrice as the API returned them.
                        when (params["type"]) {
                            "sell", "s" -> {
                                model.displayUnit = buildRoomUnit(
                                    StringResources.bedroom_unit_for_sale,
                                    model.minSaleRoom,
                                    model.maxSaleRoom,
                                )
                                model.displayPrice = buildStartingFromPrice(
                                    model.minSalePrice,
                                    model.maxSalePrice,
                                    isWeb = isWeb,
                                )
                            }
                            "let", "u" -> {
                                // Rentals use the rental room and price fields plus the model's
                                // rentalPriceSuffix; isWeb is passed positionally here.
                                model.displayUnit = buildRoomUnit(
                                    StringResources.bedroom_unit_for_rent,
                                    model.minRentalRoom,
                                    model.maxRentalRoom,
                                )
                                model.displayPrice = buildStartingFromPrice(
                                    model.minRentalPrice,
                                    model.maxRentalPrice,
                                    model.rentalPriceSuffix,
                                    isWeb,
                                )
                            }
                        }
                    }
                }
                it
            }
    }

}
