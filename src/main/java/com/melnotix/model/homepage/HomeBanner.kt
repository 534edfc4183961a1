package com.melnotix.model.homepage

import android.os.Parcel
import android.os.Parcelable
import com.melnotix.model.common.TagGTM
import com.google.gson.annotations.SerializedName as c_2

/**
 * Parcelable home banner; the c_2 annotations give the JSON key for each field.
 */
data class HomeBanner(
    @c_2("deeplink")
    var deeplink: String?,

    @c_2("mobile_url")
    var mobileUrl: String?,

    @c_2("mobile_banner")
    var mobileBanner: String?,

    @c_2("tag")
    var tagGTM: TagGTM?
) : Parcelable {

    /**
     * Fields are read in the order writeToParcel writes them; changing either order shifts every
     * later value.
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
