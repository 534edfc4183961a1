/*
 * Holds a badge's text and background color, read from the JSON keys text and bg_color, and
 * parcels them as two strings. The parcel constructor reads them in the order writeToParcel writes
 * them, so text comes first and bgColor second.
 */
package com.melnotix.model.homepage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BadgeTitle(
    @SerializedName("text")
    var text: String?,
    @SerializedName("bg_color")
    var bgColor: String?

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(bgColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadgeTitle> {
        override fun createFromParcel(parcel: Parcel): BadgeTitle {
            return BadgeTitle(parcel)
        }

        override fun newArray(size: Int): Array<BadgeTitle?> {
            return arrayOfNulls(size)
        }
    }
}
