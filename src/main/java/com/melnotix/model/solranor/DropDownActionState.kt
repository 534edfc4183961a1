/*
 * Sealed states of a drop-down action: loading, two failure kinds carrying a page index and
 * optional tag, a keyword-tagged search result, or value options.
 */
package com.melnotix.model.solranor

import com.melnotix.model.solranor.search.SearchResponse
import app.tracking.model.ApiError2

sealed class DropDownActionState {

    data class Error(val pageIndex: Int, val tagName: String?, var errorList: List<ApiError2>) : DropDownActionState()

    object Loading : DropDownActionState()

    /**
     * Same fields as Error, but a separate subtype lets a when branch tell search failures apart.
     */
    data class SearchError(val pageIndex: Int, val tagName: String?, var errorList: List<ApiError2>) :
        DropDownActionState()

    data class SuccessSearchResponse(
        var searchKeyword: String,
        var searchResponse: SearchResponse
    ) : DropDownActionState()

    data class ValueOptionResponse(
        var valueOptionResponse: com.melnotix.model.solranor.ValueOptionResponse
    ) : DropDownActionState()

}
