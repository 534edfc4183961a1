/*
 * Defines the closed set of states for fetching a SolraNorViewResponse and submitting pages. The
 * states are a loading flag, view success or error with an optional url, submission success with
 * page index, section id, message and response data, submission failure with an ApiError2 list and
 * optional button, and a url-only result. Because the class is sealed, a when over it can be
 * exhaustive.
 */
package com.melnotix.model.solranor

import app.tracking.model.ApiError2
import com.melnotix.model.common.GeneralData

sealed class InsertAdActionState {
    data class Loading(
        var isActions: Boolean = false
    ) : InsertAdActionState()

    data class SuccessSolraNorResponse(
        var solraNorViewResponse: SolraNorViewResponse
    ) : InsertAdActionState()

    data class ErrorSolraNorViewData(
        var message: String?,
        var url: String? = null
    ) : InsertAdActionState()

    data class SuccessSolraNorSubmission(
        var pageIndex: Int,
        val sectionId: String,
        val errMsg: String,
        var generalData: GeneralData<AdsDataResponse<HashMap<String, Any>>>
    ) : InsertAdActionState()

    /**
     * It carries the same pageIndex and sectionId as SuccessSolraNorSubmission, so both outcomes
     * identify the same page and section.
     */
    data class ErrorSolraNorSubmission(
        var pageIndex: Int,
        val sectionId: String,
        var errorList: List<ApiError2>,
        var button: InsertAdButton?
    ) : InsertAdActionState()

    data class SuccessErrorLanvoMexSolraNorSubmission(
        var url: String?
    ) : InsertAdActionState()

}
