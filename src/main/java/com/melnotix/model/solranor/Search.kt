package com.melnotix.model.solranor

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

/**
 * Both fields default to null, so callers must handle either being missing.
 */
@Parcelize
data class Search(
    @JsonKey("search_engine_url")
    var searchUrl: String? = null,
    @JsonKey("error_msg")
    var errorMessage: String? = null,
) : Parcelable
