/*
 * Carries the display settings of one banner. Gson fills the six nullable strings from the
 * snake_case JSON keys named in @SerializedName, and the Parcelable methods let the banner pass
 * between Android components.
 */
package com.melnotix.model.adview

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ComposeBanner(
    @SerializedName("background_color") val backgroundColor: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subTitle: String?,
    @SerializedName("title_color") val titleColor: String?,
    @SerializedName("subtitle_color") val subTitleColor: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The order here must match the read order in Creator; null values are written as they
            // are.
            writeString(backgroundColor)
            writeString(icon)
            writeString(title)
            writeString(subTitle)
            writeString(titleColor)
            writeString(subTitleColor)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComposeBanner> = Creator()
    }

    class Creator : Parcelable.Creator<ComposeBanner> {
        override fun createFromParcel(parcel: Parcel): ComposeBanner {
            return ComposeBanner(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ComposeBanner?> {
            return arrayOfNulls(size)
        }
    }
}
