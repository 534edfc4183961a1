/*
 * Holds one sell or find item read from JSON by Gson and lets it pass between Android components
 * as a Parcelable. The secondary constructor and writeToParcel must use the same order: six
 * strings, then the nested TagGTM.
 */
package com.melnotix.model.homepage

import android.os.Parcel
import android.os.Parcelable
import com.melnotix.model.common.TagGTM
import com.google.gson.annotations.SerializedName

data class SellFind(
    @SerializedName("button_color")
    var buttonColor: String?,
    @SerializedName("deeplink")
    var deeplink: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("icon")
    var icon: String? = "",
    @SerializedName("label")
    var label: String?,
    @SerializedName("ribbon_icon")
    var ribbonIcon: String? = "",
    @SerializedName("tag")
    var tagGTM: TagGTM?
) : Parcelable {
    /**
     * Reads by position, so each readString pairs with the writeString at the same position in
     * writeToParcel; reordering either side shifts every field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(TagGTM::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonColor)
        parcel.writeString(deeplink)
        parcel.writeString(description)
        parcel.writeString(icon)
        parcel.writeString(label)
        parcel.writeString(ribbonIcon)
        parcel.writeParcelable(tagGTM, flags)
    }

    /**
     * Zero means the parcel contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so it compiles to the static CREATOR field that Android looks up when
     * rebuilding SellFind from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<SellFind> {
        override fun createFromParcel(parcel: Parcel): SellFind {
            return SellFind(parcel)
        }

        override fun newArray(size: Int): Array<SellFind?> {
            return arrayOfNulls(size)
        }
    }
}
