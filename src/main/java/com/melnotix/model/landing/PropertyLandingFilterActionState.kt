/*
 * Models the states of a filter action: loading with an optional progress bar, a location
 * response, an error, or a location selection.
 */
package com.melnotix.model.landing

import com.melnotix.model.common.GeneralData
import com.melnotix.model.location.LocationAttributes

/**
 * Because the class is sealed, a when over these four subclasses can be exhaustive without an else
 * branch.
 */
sealed class PropertyLandingFilterActionState {
    data class Loading(
        var isShowProgressBar: Boolean = false
    ) : PropertyLandingFilterActionState()

    data class SuccessResponse(
        var propertyLandingResponse: GeneralData<LocationAttributes>
    ) : PropertyLandingFilterActionState()

    /**
     * url defaults to null, so an error can be built from a message alone.
     */
    data class ErrorViewData(var message: String?, var url: String? = null) :
        PropertyLandingFilterActionState()

    data class OnSelectLocation(
        val isSelected: Boolean = true
    ) : PropertyLandingFilterActionState()
}
