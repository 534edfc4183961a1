/*
 * A closed set of states for loading a form view and submitting its pages, so a when over
 * FormSubmissionActionState can list every case without an else branch.
 */
package com.melnotix.model.solranor

import app.tracking.model.ApiError2
import com.melnotix.model.job.ApplyJobSubmitResponse

sealed class FormSubmissionActionState {

    data class Loading(var isActions: Boolean = false) :
        FormSubmissionActionState()

    data class SuccessResponse(
        var formViewResponse: SolraNorViewResponse
    ) : FormSubmissionActionState()

    data class ErrorViewData(
        var errorList: List<ApiError2>,
        var message: String?,
        var isConnectionFailed: Boolean = false
    ) : FormSubmissionActionState()

    data class SuccessSubmitResponse(
        var pageIndex: Int,
        var generalData: ApplyJobSubmitResponse,
        var button: InsertAdButton,
    ) : FormSubmissionActionState()

    /**
     * Mirrors SuccessSubmitResponse with pageIndex and button, so the page and button travel with
     * its errors.
     */
    data class ErrorSubmitViewData(
        var pageIndex: Int,
        var errorList: List<ApiError2>,
        var button: InsertAdButton,
        var isConnectionFailed: Boolean = false
    ) : FormSubmissionActionState()

    object ErrorTokenForAutoLogout : FormSubmissionActionState()

}
