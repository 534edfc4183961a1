/*
 * Parcelable ad item whose image, list id and price are nullable strings mapped by Gson, plus an
 * isFooter flag marking a trailing footer entry.
 */
package com.melnotix.model.dynamicdata

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Ad(
    @SerializedName("grid_image")
    var gridImage: String? = "",

    @SerializedName("list_id")
    var listId: String? = "",

    @SerializedName("price")
    var price: String? = "",

    var isFooter: Boolean = false
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; any nonzero byte restores isFooter
     * as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(gridImage)
        parcel.writeString(listId)
        parcel.writeString(price)
        // The Boolean travels as one byte, 1 for true and 0 for false.
        parcel.writeByte(if (isFooter) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Ad> {
        override fun createFromParcel(parcel: Parcel): Ad {
            return Ad(parcel)
        }

        override fun newArray(i: Int): Array<Ad?> {
            return arrayOfNulls(i)
        }
    }
}
