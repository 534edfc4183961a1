/*
 * Sealed set of states for a customer support screen. Loading, a fetched view response or its
 * failure, a submit result or its failure, and a token error are the states, each carried as its
 * own subclass.
 */
package com.melnotix.model.solranor

import com.melnotix.model.lanvomex.customersupport.CustomerSupportSubmitResponse
import app.tracking.model.ApiError2

sealed class LanvoMexCustomerSupportState {
    /**
     * isActions defaults to false, so Loading() with no arguments gives the false variant.
     */
    data class Loading(var isActions: Boolean = false) : LanvoMexCustomerSupportState()
    data class SuccessCustomerSupportResponse(
        var customerSupportResponse: SolraNorViewResponse
    ) : LanvoMexCustomerSupportState()

    /**
     * isConnectionFailed defaults to false when only the error list and message are passed.
     */
    data class ErrorCustomerSupportViewData(
        var errorList: List<ApiError2>,
        var message: String?,
        var isConnectionFailed: Boolean = false
    ) : LanvoMexCustomerSupportState()

    /**
     * Both submit states carry an InsertAdButton beside the response or the error list.
     */
    data class SuccessSubmitContactSupportResponse(
        var generalData: CustomerSupportSubmitResponse,
        var button: InsertAdButton
    ) : LanvoMexCustomerSupportState()

    data class ErrorSubmitContactSupportViewData(
        var errorList: List<ApiError2>,
        var button: InsertAdButton,
        var isConnectionFailed: Boolean = false
    ) : LanvoMexCustomerSupportState()

    /**
     * A singleton with no fields, so every emission is the same instance.
     */
    object ErrorTokenForAutoLogout : LanvoMexCustomerSupportState()
}
