/*
 * Holds a value-options URL and an error message. Gson reads them from JSON under the serialized
 * names, and the class is passed between Android components as a Parcelable.
 */
package com.melnotix.model.solranor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Options(
    @SerializedName("value_options_url") var valueOptionUrl: String? = null,
    @SerializedName("error_msg") var errorMessage: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The write order must match the argument order in createFromParcel, or the two
            // strings come back swapped.
            writeString(valueOptionUrl)
            writeString(errorMessage)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Options> {
        override fun createFromParcel(parcel: Parcel): Options {
            return Options(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Options?> {
            return arrayOfNulls(size)
        }
    }
}
