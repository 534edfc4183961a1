package com.melnotix.model.solranor

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only constructor properties, so all three fields survive parceling.
 */
@Parcelize
data class ValueDisplay(
    @c_2("thumbnail")
    var thumbnail: String? = null,
    @c_2("full")
    var full: String? = null,
    @c_2("raw")
    var raw: String? = null
) : Parcelable
