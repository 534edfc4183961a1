/*
 * Wraps one homepage item: its Attributes, a numeric id, type, tag and a list of Ad objects. The
 * item is parcelled with the same field order on write and read. The ad list carries no
 * @SerializedName, so Gson would match it only by its field name "ad".
 */
package com.melnotix.model.homepage

import android.os.Parcel
import android.os.Parcelable
import com.melnotix.model.dynamicdata.Ad
import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName(
        "attributes"
    )
    var attributes: Attributes?,
    @SerializedName(
        "id"
    )
    var id: Int,
    @SerializedName(
        "type"
    )
    var type: String?,
    @SerializedName(
        "tag"
    )
    var tag: String?,

    var ad: MutableList<Ad>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Attributes::class.java.classLoader),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(Ad.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(attributes, flags)
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeString(tag)
        parcel.writeTypedList(ad)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
