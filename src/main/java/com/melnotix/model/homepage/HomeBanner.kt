/*
 * Holds one home banner's deeplink, mobile URL, banner image and tag. Gson fills it from JSON, and
 * Android components pass it to each other as a Parcelable.
 */
package com.melnotix.model.homepage

import android.os.Parcel
import android.os.Parcelable
import com.melnotix.model.common.TagGTM
import com.google.gson.annotations.SerializedName

/**
 * Parcelable home banner; the SerializedName annotations give the JSON key for each field.
 */
data class HomeBanner(
    @SerializedName("deeplink")
    var deeplink: String?,

    @SerializedName("mobile_url")
    var mobileUrl: String?,

    @SerializedName("mobile_banner")
    var mobileBanner: String?,

    @SerializedName("tag")
    var tagGTM: TagGTM?
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them. Swapping any two of the strings
     * would silently mix up deeplink, URL and image.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(TagGTM::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deeplink)
        parcel.writeString(mobileUrl)
        parcel.writeString(mobileBanner)
        // The tag is written as a nested Parcelable, so it is read back through readParcelable
        // with TagGTM's class loader.
        parcel.writeParcelable(tagGTM, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeBanner> {
        override fun createFromParcel(parcel: Parcel): HomeBanner {
            return HomeBanner(parcel)
        }

        override fun newArray(size: Int): Array<HomeBanner?> {
            return arrayOfNulls(size)
        }
    }
}
