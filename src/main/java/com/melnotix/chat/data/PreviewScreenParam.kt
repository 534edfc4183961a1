/*
 * Carries a list of image strings and a selected index between Android components as a
 * hand-written Parcelable. writeToParcel writes the list and then the int, and CREATOR reads them
 * back in that same order, so both sides must change together.
 */
package com.melnotix.chat.data

import android.os.Parcel
import android.os.Parcelable

data class PreviewScreenParam(val imageList: ArrayList<String>, val index: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(imageList)
        parcel.writeInt(index)
    }

    override fun describeContents(): Int {
        // Zero means no special contents flags, such as file descriptors, are declared.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewScreenParam> =
            object : Parcelable.Creator<PreviewScreenParam> {
                override fun createFromParcel(parcel: Parcel): PreviewScreenParam {
                    return PreviewScreenParam(
                        parcel.createStringArrayList() as ArrayList<String>,
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<PreviewScreenParam?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
