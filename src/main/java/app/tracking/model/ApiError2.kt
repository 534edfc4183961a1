package app.tracking.model

import com.google.gson.annotations.SerializedName

class ApiError2(
    @SerializedName("status") private val status: String,
    @SerializedName("source") val source: ErrorSource,
    @SerializedName("title") var title: String,
    @SerializedName("detail") var detail: String
) {
    /**
     * Fills empty strings and an empty ErrorSource, so a default instance has no null fields.
     */
    constructor() : this("", ErrorSource(), "", "")
}
