/*
 * Sealed set of states for a building landing screen: a loading state with a progress-bar flag
 * that defaults to false, an apartment-detail success, an error with an optional throwable and
 * URL, and a property success that pairs an apartment response with nearby sale-and-let listings.
 */
package com.melnotix.model.building

import com.melnotix.model.landing.PropertyLandingSaleAndLet
import com.melnotix.model.landing.apartment.PropertyApartmentResponse

sealed class BuildingLandingActionState {
    data class Loading(
        var isShowProgressBar: Boolean = false,
    ) : BuildingLandingActionState()

    data class SuccessResponse(
        var propertyLandingResponse: ApartmentDetailResponse
    ) : BuildingLandingActionState()

    data class ErrorResponse(
        var throwable: Throwable?,
        var url:String? = null
    ) : BuildingLandingActionState()

    data class SuccessPropertyResponse(
        var propertyApartmentResponse: PropertyApartmentResponse,
        var nearByProperties: PropertyLandingSaleAndLet
    ) : BuildingLandingActionState()




}
