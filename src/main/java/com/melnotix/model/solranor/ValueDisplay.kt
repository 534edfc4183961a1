/*
 * Holds thumbnail, full and raw strings for a displayed value; @Parcelize generates the Parcelable
 * code so instances can travel in Android bundles and intents.
 */
package com.melnotix.model.solranor

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValueDisplay(
    @SerializedName("thumbnail")
    var thumbnail: String? = null,
    @SerializedName("full")
    var full: String? = null,
    @SerializedName("raw")
    var raw: String? = null
) : Parcelable
