/*
 * Holds one grid entry of icon, id, label, extra-parameter and link strings, filled from JSON by
 * Gson and passed between Android components as a Parcel. The Parcel constructor reads the values
 * in exactly the order writeToParcel writes them, so adding or reordering a field means changing
 * both. isFooter has no serialized name and stays false for parsed entries. The helper at the
 * bottom sets it to true on the entry it appends.
 */
package com.melnotix.model.homepage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoriesGrid(
    @SerializedName(
        "icon"
    )
    var icon: String?,
    @SerializedName(
        "id"
    )
    var id: String?,
    @SerializedName(
        "label"
    )
    var label: String?,
    @SerializedName(
        "extraparam"
    )
    var extraParam: String?,
    @SerializedName(
        "link"
    )
    var link: String? = null,

    var isFooter: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(id)
        parcel.writeString(label)
        parcel.writeString(extraParam)
        parcel.writeString(link)
        parcel.writeByte(if (isFooter) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field that Android looks up when
     * rebuilding instances or arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CategoriesGrid> {
        override fun createFromParcel(parcel: Parcel): CategoriesGrid {
            return CategoriesGrid(parcel)
        }

        override fun newArray(size: Int): Array<CategoriesGrid?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Adds a footer entry with empty strings only when the last item isn't already one, so repeated
 * calls add one footer. Mutates and returns the same list. An empty list also gets a footer.
 */
fun getListCategoriesGridWithFooter(categories: MutableList<CategoriesGrid>): MutableList<CategoriesGrid> {
    // On an empty list lastOrNull() gives null, and null != true holds, so the footer is added.
    if(categories.lastOrNull()?.isFooter != true){
        categories.add(CategoriesGrid("","","","","",true))
    }
    return categories
}
