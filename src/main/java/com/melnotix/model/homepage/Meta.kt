/*
 * Carries home page metadata: an icon URL, API and eagle API URLs, a retention hour count and a
 * version. It is parcelled as three nullable strings followed by two ints.
 */
package com.melnotix.model.homepage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName annotations give the JSON key for each field; retentionHour and version are non-null
 * Ints.
 */
data class Meta(
    @SerializedName("icon_url") var iconUrl: String?,
    @SerializedName("api_url") var apiUrl: String?,
    @SerializedName("eagle_api_url") var eagleApiUrl: String?,
    @SerializedName("retention_hour") var retentionHour: Int,
    @SerializedName("version") var version: Int
) : Parcelable {
    /**
     * Reads the three strings and then the two ints, in writeToParcel's order. Reading an int
     * before the strings would shift every field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        parcel.writeString(apiUrl)
        parcel.writeString(eagleApiUrl)
        // The ints are written unconditionally because both fields are non-null.
        parcel.writeInt(retentionHour)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Meta> {
        override fun createFromParcel(parcel: Parcel): Meta {
            return Meta(parcel)
        }

        override fun newArray(size: Int): Array<Meta?> {
            return arrayOfNulls(size)
        }
    }
}
