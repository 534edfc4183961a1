/*
 * Holds a title text together with its deeplink, mobile and desktop URLs, and a TagGTM read from
 * the JSON key "tag". The title can be parcelled for passing between Android components. Values
 * are read back in the order writeToParcel writes them.
 */
package com.melnotix.model.homepage

import android.os.Parcel
import android.os.Parcelable
import com.melnotix.model.common.TagGTM
import com.google.gson.annotations.SerializedName

data class HelperTitle(
    @SerializedName(
        "tag"
    )
    var tagGTM: TagGTM?,
    @SerializedName(
        "deeplink"
    )
    var deeplink: String?,

    @SerializedName(
        "mobile_url"
    )
    var mobileUrl: String?,

    @SerializedName(
        "desktop_url"
    )
    var desktopUrl: String?,

    @SerializedName(
        "text"
    )
    var text: String?,

    ) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(TagGTM::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(tagGTM, flags)
        parcel.writeString(deeplink)
        parcel.writeString(mobileUrl)
        parcel.writeString(desktopUrl)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HelperTitle> {
        override fun createFromParcel(parcel: Parcel): HelperTitle {
            return HelperTitle(parcel)
        }

        override fun newArray(size: Int): Array<HelperTitle?> {
            return arrayOfNulls(size)
        }
    }
}
