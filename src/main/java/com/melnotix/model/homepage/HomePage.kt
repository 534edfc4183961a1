/*
 * Wraps a home page response: a list of Data blocks plus one Meta, both restored from a Parcel in
 * the order they were written.
 */
package com.melnotix.model.homepage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HomePage(
    @SerializedName("data") var data: MutableList<Data>?,
    @SerializedName("meta") var meta: Meta?
) : Parcelable {

    /**
     * The Data list is rebuilt through Data.CREATOR, and it comes back null if a null list was
     * written.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Data.CREATOR),
        parcel.readParcelable(Meta::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(data)
        parcel.writeParcelable(meta, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomePage> {
        override fun createFromParcel(parcel: Parcel): HomePage {
            return HomePage(parcel)
        }

        override fun newArray(size: Int): Array<HomePage?> {
            return arrayOfNulls(size)
        }
    }
}
