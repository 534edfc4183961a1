/*
 * Holds a description and a title that Form uses as its first section, mapped from JSON by Gson
 * and written to a Parcel as two strings.
 */
package com.melnotix.model.adview.badge

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Section1(

    @SerializedName(value = "description")
    val description: String?,

    @SerializedName(value = "title")
    val title: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Description goes first and title second, and createFromParcel must read them in that same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
        out.writeString(title)
    }

    class Creator : Parcelable.Creator<Section1> {
        override fun createFromParcel(parcel: Parcel) = Section1(
            description = parcel.readString(),
            title = parcel.readString()
        )

        override fun newArray(size: Int): Array<Section1?> {
            return arrayOfNulls<Section1?>(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Section1> = Creator()
    }

}
