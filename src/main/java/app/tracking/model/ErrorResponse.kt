/*
 * Wraps the "errors" list of ApiError2 entries.
 */
package app.tracking.model

import com.google.gson.annotations.SerializedName

class ErrorResponse(@SerializedName("errors") val errors: List<ApiError2>) {

    /**
     * Gives an empty list rather than null.
     */
    constructor() : this(listOf())
}
