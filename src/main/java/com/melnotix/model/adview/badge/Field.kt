/*
 * Describes one form input by its name, placeholder and keyboard strings, mapped from JSON keys by
 * Gson and copied through a Parcel as three strings.
 */
package com.melnotix.model.adview.badge

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Field(

    @SerializedName(value = "field_name")
    val name: String?,

    @SerializedName(value = "field_placeholder")
    val placeHolder: String?,

    @SerializedName(value = "keyboard")
    val keyboard: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes name, placeholder and keyboard in this order, and createFromParcel reads them back in
     * the same order, so a new property must go at the same position in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(placeHolder)
        out.writeString(keyboard)
    }

    class Creator : Parcelable.Creator<Field> {
        override fun createFromParcel(parcel: Parcel) = Field(
            name = parcel.readString(),
            placeHolder = parcel.readString(),
            keyboard = parcel.readString()
        )

        override fun newArray(size: Int): Array<Field?> {
            return arrayOfNulls<Field?>(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Field> = Creator()
    }
}
