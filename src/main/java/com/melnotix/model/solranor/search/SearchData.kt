/*
 * Holds one search entry that Gson fills from JSON and that passes between Android components as a
 * Parcelable. Each nullable field except type is written as a 0/1 presence flag followed by its
 * value, and createFromParcel reads flag, attributes, type, flag, position in that same order.
 */
package com.melnotix.model.solranor.search

import android.os.Parcel
import android.os.Parcelable

import com.melnotix.model.solranor.ValueOption

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class SearchData(

    @SerializedName("attributes")
    var attributes: ValueOption? = null,

    @SerializedName("type")
    var type: String? = null,

    @Transient
    var parentPosition: Int? = null

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SearchData> {
        override fun createFromParcel(parcel: Parcel): SearchData {
            // ValueOption is read straight from its creator, matching writeToParcel, which writes
            // its contents directly without a class name.
            return SearchData(
                if (parcel.readInt() == 0) null else parcelableCreator<ValueOption>().createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SearchData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        attributes.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(type)

        // parentPosition is @Transient, so Gson leaves it out of JSON, but it is still carried
        // through the parcel.
        parentPosition.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
    }
}
