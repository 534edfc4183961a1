package app.tracking.model

import com.google.gson.annotations.SerializedName

class ApiError2(
    @SerializedName("status") private val status: String,
    @SerializedName("source") private val source: ErrorSource,
    @SerializedName("title") private var title: String,
    @SerializedName("detail") private var detail: String
) {
    /**
     * Fills empty strings and an empty ErrorSource, so a default instance has no null fields; only
     * title has a setter.
     */
    constructor() : this("", ErrorSource(), "", "")

    fun getSource(): ErrorSource {
        return this.source
    }

    fun getDetail(): String {
        return this.detail
    }

    fun getTitle(): String {
        return this.title
    }

    fun setTitle(title: String) {
        this.title = title
    }
}
