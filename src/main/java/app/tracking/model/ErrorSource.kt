package app.tracking.model

import com.google.gson.annotations.SerializedName

class ErrorSource(
    @SerializedName("parameter") private val parameter: String,
    @SerializedName("error_code") private val errorCode: String
) {
    /**
     * Empty parameter and errorCode; ApiError2's no-arg constructor builds its source from this.
     */
    constructor() : this("", "")

    fun getErrorCode(): String {
        return this.errorCode
    }

    fun getParameter(): String {
        return this.parameter
    }

    /**
     * The form template the error belongs to; the source parameter names it.
     */
    val templateId: String get() = parameter
}
