/*
 * Holds one section entry (image, label, deeplink) plus a footer flag, parcelled as three strings
 * and one byte.
 */
package com.melnotix.model.homepage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * isFooter has no SerializedName key; getListSectionRandom sets it true on the footer entry it appends.
 */
data class Section(
    @SerializedName("image")
    var image: String?,

    @SerializedName("label")
    var label: String?,

    @SerializedName("deeplink")
    var deeplink: String?,

    var isFooter: Boolean = false
) : Parcelable {

    /**
     * The footer flag travels as a byte. Any non-zero value reads back as true, so writeToParcel's
     * 1 and 0 round-trip to true and false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * Write order must match the Parcel constructor: the strings first and the flag byte last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(label)
        parcel.writeString(deeplink)
        parcel.writeByte(if (isFooter) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Section> {
        override fun createFromParcel(parcel: Parcel): Section {
            return Section(parcel)
        }

        override fun newArray(size: Int): Array<Section?> {
            return arrayOfNulls(size)
        }
    }
}
