/*
 * Holds a header's title, subtitle and font color, bound to JSON keys through Gson, and lets it
 * travel through an Android Parcel.
 */
package com.melnotix.model.lanvomex

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LanvoMexTransactionHeader(
    @SerializedName(value = "title") var title: String? = null,
    @SerializedName(value = "sub_title") var subTitle: String? = null,
    @SerializedName(value = "font_color") var fontColor: String = "",
) : Parcelable {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, and changing either one moves
     * values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(subTitle)
            writeString(fontColor)
        }
    }

    class Creator : Parcelable.Creator<LanvoMexTransactionHeader> {
        override fun createFromParcel(parcel: Parcel): LanvoMexTransactionHeader {
            // Because of the !!, a null fontColor in the parcel throws NullPointerException
            // instead of falling back to the empty default.
            return LanvoMexTransactionHeader(
                title = parcel.readString(),
                subTitle = parcel.readString(),
                fontColor = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LanvoMexTransactionHeader?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanvoMexTransactionHeader> = Creator()
    }
}
