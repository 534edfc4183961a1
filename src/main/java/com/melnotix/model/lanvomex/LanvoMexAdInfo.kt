/*
 * Parcelable escrow flag for an ad; it defaults to false, but a JSON null still gives null.
 */
package com.melnotix.model.lanvomex

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LanvoMexAdInfo(
    @SerializedName("escrow_enable")
    var escrowEnable: Boolean? = false
) : Parcelable
