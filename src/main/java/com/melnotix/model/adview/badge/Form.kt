/*
 * Models a form with an id, a header icon and label, a navigation title and two optional sections,
 * filled by Gson and passed through a Parcel. writeToParcel writes the four strings, then writes
 * each section behind a 0 or 1 presence flag, and Creator reads the same sequence back. A Parcel
 * has no keys, so the order in both methods must stay in step.
 */
package com.melnotix.model.adview.badge

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Form(

    @SerializedName(value = "id")
    val id: String?,

    @SerializedName(value = "header_icon")
    val headerIcon: String?,

    @SerializedName(value = "header_label")
    val headerLabel: String?,

    @SerializedName(value = "navigation_title")
    val navigationTitle: String?,

    @SerializedName(value = "section_1")
    val section1: Section1?,

    @SerializedName(value = "section_2")
    val section2: Section2?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeString(id)
        out.writeString(headerIcon)
        out.writeString(headerLabel)
        out.writeString(navigationTitle)

        // A null section becomes a single 0, and a present one becomes 1 followed by Section1's
        // two strings.
        if (section1 == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            section1.writeToParcel(out, flags)
        }

        if (section2 == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            section2.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<Form> {

        override fun createFromParcel(parcel: Parcel) = Form(
            id = parcel.readString(),
            headerIcon = parcel.readString(),
            headerLabel = parcel.readString(),
            navigationTitle = parcel.readString(),
            section1 = if (parcel.readInt() == 0) null else parcel.run { Section1.CREATOR.createFromParcel(parcel) },
            section2 = if (parcel.readInt() == 0) null else parcel.run { Section2.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<Form?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Form> = Creator()
    }
}
