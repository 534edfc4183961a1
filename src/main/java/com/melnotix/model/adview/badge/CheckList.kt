/*
 * Holds an icon and text pair that Android can flatten into a Parcel and rebuild through the
 * CREATOR field.
 */
package com.melnotix.model.adview.badge

import android.os.Parcel
import android.os.Parcelable

data class CheckList(

    var icon: String?,

    var text: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(icon)
        out.writeString(text)
    }

    class Creator : Parcelable.Creator<CheckList> {

        /**
         * Reads icon and then text, matching the write order; swapping the two reads would
         * exchange the values.
         */
        override fun createFromParcel(parcel: Parcel) = CheckList(
            icon = parcel.readString(),
            text = parcel.readString()
        )

        override fun newArray(size: Int): Array<CheckList?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CheckList> = Creator()
    }
}
