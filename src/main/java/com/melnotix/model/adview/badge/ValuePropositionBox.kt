/*
 * Holds a list of badge items and a colour, which Gson fills from the children and colour keys,
 * and parcels them by hand. writeToParcel writes an int presence flag, then the list size and each
 * item's own parcel data, and then the colour. createFromParcel reads that same sequence and
 * rebuilds each item through BadgeItem.CREATOR, so the layout in both methods must stay in step.
 */
package com.melnotix.model.adview.badge

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ValuePropositionBox(
    @SerializedName("children") val badgeItem: List<BadgeItem>?,
    @SerializedName("colour") val color: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then size and items written directly
        val items = badgeItem
        // A null list writes only a 0, with no size after it. An empty list writes 1 and then 0,
        // and it is read back as an empty list rather than null.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                // Items are written inline with no type marker, so reading relies on
                // BadgeItem.CREATOR consuming exactly what BadgeItem.writeToParcel wrote.
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ValuePropositionBox> {
            override fun createFromParcel(parcel: Parcel): ValuePropositionBox {
                val list: ArrayList<BadgeItem>?
                if (parcel.readInt() == 0) {
                    list = null
                } else {
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    var i = 0
                    // The loop runs size times; for example, a size of 3 reads three items before
                    // the colour.
                    while (i != size) {
                        list.add(BadgeItem.CREATOR.createFromParcel(parcel))
                        i++
                    }
                }
                // The colour is read last because it was written after the list.
                return ValuePropositionBox(list, parcel.readString())
            }

            override fun newArray(size: Int): Array<ValuePropositionBox?> {
                return arrayOfNulls(size)
            }
        }
    }
}
