/*
 * Describes what a click does through an optional form, a url string and a dialog string, filled
 * from JSON by Gson and carried through a Parcel. The nested form sits behind a presence flag, so
 * the reader knows whether to rebuild it before reading the two strings.
 */
package com.melnotix.model.adview.badge

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClickAction(

    @SerializedName(value = "form")
    val form: Form?,

    @SerializedName(value = "url")
    val url: String?,

    @SerializedName(value = "dialog")
    val dialog: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {

        // Writes 0 for a missing form, or 1 followed by the form's own data; createFromParcel
        // reads this flag first.
        if (form == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            form.writeToParcel(out, flags)
        }

        out.writeString(url)
        out.writeString(dialog)
    }

    class Creator : Parcelable.Creator<ClickAction> {

        override fun createFromParcel(parcel: Parcel): ClickAction {

            val form = if (parcel.readInt() == 0) null else parcel.run {

                Form.CREATOR.createFromParcel(parcel)
            }
            return ClickAction(form, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ClickAction?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ClickAction> = Creator()
    }
}
