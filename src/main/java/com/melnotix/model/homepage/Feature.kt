/*
 * Describes one feature entry with a badge flag, deeplink, icon, label, type, and a TagGTM taken
 * from the JSON key "tag". The entry is parcelable so it can move between Android components. The
 * Parcel constructor reads the values in the order writeToParcel writes them, so both must change
 * together.
 */
package com.melnotix.model.homepage

import android.os.Parcel
import android.os.Parcelable
import com.melnotix.model.common.TagGTM
import com.google.gson.annotations.SerializedName

data class Feature(
    @SerializedName(
        "badge"
    )
    var badge: Boolean,
    @SerializedName(
        "deeplink"
    )
    var deeplink: String?,
    @SerializedName(
        "icon"
    )
    var icon: String?,
    @SerializedName(
        "label"
    )
    var label: String?,
    @SerializedName(
        "type"
    )
    var type: String?,
    @SerializedName(
        "tag"
    )
    var tagGTM: TagGTM?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(TagGTM::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (badge) 1 else 0)
        parcel.writeString(deeplink)
        parcel.writeString(icon)
        parcel.writeString(label)
        parcel.writeString(type)
        // The nested TagGTM is written through its own Parcelable implementation, and the flags
        // are passed on unchanged.
        parcel.writeParcelable(tagGTM, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Feature> {
        override fun createFromParcel(parcel: Parcel): Feature {
            return Feature(parcel)
        }

        override fun newArray(size: Int): Array<Feature?> {
            return arrayOfNulls(size)
        }
    }
}
