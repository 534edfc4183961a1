/*
 * Holds a submit button's gtm_label, label and url strings, which Gson fills from those keys, and
 * passes them between Android components through a Parcel. writeToParcel writes the three strings
 * in declaration order, and CREATOR reads them back in that same order. Changing the order in one
 * method without the other would shift the values into the wrong fields.
 */
package com.melnotix.model.adview.badge

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubmitButton(
    @SerializedName("gtm_label") val gtmLabel: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("url") val url: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gtmLabel)
        parcel.writeString(label)
        parcel.writeString(url)
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubmitButton> {
            // The reads must follow the write order exactly; a null string written by writeString
            // comes back as null here.
            override fun createFromParcel(parcel: Parcel): SubmitButton {
                return SubmitButton(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SubmitButton?> {
                return arrayOfNulls(size)
            }
        }
    }
}
