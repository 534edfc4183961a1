/*
 * Sealed hierarchy of request outcomes, so a when over it can cover loading plus success and error
 * for both adding a beta user and sending an email.
 */
package com.melnotix.model.about

sealed class AboutState {
    object Loading : AboutState()
    data class SuccessAddBetaUser(var betaUserInfo: Triple<String, String, String>) : AboutState()
    data class ErrorAddBetaUser(var message: String?, var apiError: ApiError? = null) : AboutState()

    /**
     * isSendCC is false unless a caller passes it.
     */
    data class SuccessEmailSend(
        val name: String?,
        val phone: String?,
        val email: String?,
        val isSendCC: Boolean = false
    ) : AboutState()

    data class ErrorEmailSend(var message: String?, var apiError: ApiError? = null) : AboutState()
}
