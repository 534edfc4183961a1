/*
 * Describes a badge image: its file type, URL and optional pixel size, filled by Gson and carried
 * through Parcels. A nullable Int has no direct Parcel form, so each one is written as a presence
 * flag followed by the value. The constructor reads the strings and flags in the same order they
 * are written.
 */
package com.melnotix.model.adview.badge

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BadgeImage(
    @SerializedName("file_type")
    val fileType: String?,
    @SerializedName("height")
    val height: Int?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("width")
    val width: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt()
        },
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt()
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileType)
        // Height is written between file type and URL; moving it would break the read order in the
        // constructor.
        height.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(url)
        // Width uses the same flag-then-value layout, so a null width takes one int and a set
        // width takes two.
        width.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadgeImage> {
        override fun createFromParcel(parcel: Parcel): BadgeImage {
            return BadgeImage(parcel)
        }

        override fun newArray(size: Int): Array<BadgeImage?> {
            return arrayOfNulls(size)
        }
    }
}
