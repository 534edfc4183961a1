/*
 * Sealed set of screen states for the apartment directory: loading with an optional progress bar,
 * a page response, an error message with optional url, or a fragment launch.
 */
package com.melnotix.model.landing.apartment

import com.melnotix.model.landing.ApartmentDirectoryPageResponse
import com.melnotix.model.landing.PropertyLandingFragmentName

sealed class ApartmentDirectoryActionState {
    data class Loading(var isShowProgressBar: Boolean = false) : ApartmentDirectoryActionState()
    data class SuccessResponse(var apartmentDirectoryResponse: ApartmentDirectoryPageResponse) :
        ApartmentDirectoryActionState()

    data class ErrorViewData(var message: String?, var url: String? = null) :
        ApartmentDirectoryActionState()

    /**
     * Asks for a landing fragment by name, and data stays null unless a string is supplied.
     */
    data class LaunchFragment(
        var fragmentName: PropertyLandingFragmentName,
        val data: String? = null
    ) : ApartmentDirectoryActionState()
}
