package com.melnotix.model.solranor

import com.melnotix.model.job.ApplyJobSubmitResponse
import app.tracking.model.ApiError2

/**
 * Sealed so a when over these states must cover every subclass, and adding one forces each such
 * when to handle it. Submit outcomes carry an InsertAdButton; ErrorTokenForAutoLogout is one
 * shared object holding no data.
 */
sealed class ApplyJobActionState {

    /**
     * State to show loading in progress.
     */
    data class Loading(
        var isActions: Boolean = false,
    ) : ApplyJobActionState()

    /**
     * State to show success call api get job Info.
     */
    data class SuccessJobInfoResponse(
        var jobInfoViewResponse: SolraNorViewResponse,
    ) : ApplyJobActionState()

    /**
     * State to do error handling get api job Info data.
     */
    data class ErrorJobInfoViewData(
        var errorList: List<ApiError2>,
        var message: String?,
        var isConnectionFailed: Boolean = false
    ) : ApplyJobActionState()

    /**
     * State for a successful job info submission.
     */
    data class SuccessSubmitJobInfoResponse(
        var generalData: ApplyJobSubmitResponse,
        var button: InsertAdButton
    ) : ApplyJobActionState()

    /**
     * State for a failed job info submission.
     */
    data class ErrorSubmitJobInfoViewData(
        var errorList: List<ApiError2>,
        var button: InsertAdButton,
        var isConnectionFailed: Boolean = false
    ) : ApplyJobActionState()

    /**
     * State for a token error that leads to automatic logout.
     */
    object ErrorTokenForAutoLogout : ApplyJobActionState()
}
