/*
 * Holds a nullable label and url for an ad contact. Gson maps the @SerializedName keys, and
 * @Parcelize generates the parcel code.
 */
package com.melnotix.model.adview

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdContactItem(
    @SerializedName("label") val label: String? = null,
    @SerializedName("url") val url: String? = null
) :
    Parcelable
