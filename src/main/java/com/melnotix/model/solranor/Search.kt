/*
 * Parcelable, Gson-mapped holder for a search engine URL and an error message; both are nullable
 * and default to null.
 */
package com.melnotix.model.solranor

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Search(
    @SerializedName("search_engine_url")
    var searchUrl: String? = null,
    @SerializedName("error_msg")
    var errorMessage: String? = null,
) : Parcelable
