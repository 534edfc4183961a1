/*
 * Represents a labelled link with an icon, a tracking label and an optional click action, parsed
 * by Gson and carried in a Parcel. The click action is nested behind a presence flag, and the
 * three strings follow it in a fixed order.
 */
package com.melnotix.model.adview.badge

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Link(

    @SerializedName(value = "click_action")
    val clickAction: ClickAction?,

    @SerializedName(value = "gtm_label")
    val gtmLabel: String?,

    @SerializedName(value = "icon")
    val icon: String?,

    @SerializedName(value = "label")
    val label: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (clickAction == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            clickAction.writeToParcel(out, flags)
        }

        out.writeString(gtmLabel)
        out.writeString(icon)
        out.writeString(label)

    }

    class Creator : Parcelable.Creator<Link> {

        override fun createFromParcel(parcel: Parcel): Link {

            // Reads the flag that writeToParcel writes first. Only when the flag is not 0 is the
            // nested ClickAction read, with its own form flag, url and dialog, before the three
            // strings.
            val clickAction = if (parcel.readInt() == 0) null else parcel.run {

                ClickAction.CREATOR.createFromParcel(parcel)
            }

            return Link(
                clickAction,
                gtmLabel = parcel.readString(),
                icon = parcel.readString(),
                label = parcel.readString()
            )

        }

        override fun newArray(size: Int): Array<Link?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Link> = Creator()
    }
}
