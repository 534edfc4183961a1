/*
 * Sealed set of property landing screen states; a when expression over it is exhaustive without an
 * else branch.
 */
package com.melnotix.model.landing

sealed class PropertyLandingActionState {

    data class Loading(
        var isShowProgressBar:Boolean = false
    ) : PropertyLandingActionState()

    data class SuccessResponse(
        var propertyLandingResponse: PropertyLandingPageResponse
    ) : PropertyLandingActionState()

    data class ErrorViewData(
        var message: String?,
        var url: String? = null
    ) : PropertyLandingActionState()

    /**
     * Carries an optional string payload alongside the fragment to open.
     */
    data class LaunchFragment(
        var fragmentName: PropertyLandingFragmentName,
        val data: String? = null
    ) : PropertyLandingActionState()

}
