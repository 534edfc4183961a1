/*
 * Gson-mapped badge style: colours, icon and text, each left null when its JSON key is absent.
 */
package com.melnotix.model.ad_item

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BadgeData(
    @SerializedName("background_colour") val backgroundColour: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("text_colour") val textColour: String? = null,
) : Parcelable
