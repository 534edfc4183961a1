/*
 * Holds a badge body's text and an optional checklist, read from JSON by Gson and passed as a
 * Parcelable. The checklist is flattened into the Parcel as a presence marker, then a count, then
 * each item in turn. The constructor rebuilds the list by reading that many items before it reads
 * the text.
 */
package com.melnotix.model.adview.badge

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Body(
    @SerializedName("checklist")
    val checklist: List<CheckList>?,
    @SerializedName("text")
    val text: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it == 0) null else {
                // Items are written back to back after their count, without per-item markers
                val size = parcel.readInt()
                // Capacity comes from the stored count: a count of 3 reads exactly three CheckList
                // entries, and a count of 0 gives an empty, non-null list.
                val list = ArrayList<CheckList>(size)
                for (i in 0 until size) {
                    list.add(CheckList.CREATOR.createFromParcel(parcel))
                }
                list
            }
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        checklist.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                // The size must come before the items so the reader knows how many to read.
                parcel.writeInt(it.size)
                it.forEach { checklist ->
                    checklist.writeToParcel(parcel, flags)
                }
            }
        }
        // Text goes last, after every checklist item, matching the constructor's read order.
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Body> {
        override fun createFromParcel(parcel: Parcel): Body {
            return Body(parcel)
        }

        override fun newArray(size: Int): Array<Body?> {
            return arrayOfNulls(size)
        }
    }
}
