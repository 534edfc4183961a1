/*
 * Holds a form's second section, made of a description, an optional list of input fields, an
 * optional submit button and a title, filled by Gson and passed through a Parcel. Each optional
 * part is prefixed by a 0 or 1 flag, and the list also carries its length so the reader knows how
 * many Field entries follow.
 */
package com.melnotix.model.adview.badge

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Section2(

    @SerializedName(value = "description")
    val description: String?,

    @SerializedName(value = "fields")
    val fields: List<Field>?,

    @SerializedName(value = "submit_button")
    val submitButton: SubmitButton?,

    @SerializedName(value = "title")
    val title: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeString(description)

        if (fields == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            // With two fields the output is 1, then 2, then the three strings of each field. An
            // empty list writes 1 and 0 and reads back as an empty list, not null.
            out.writeInt(fields.size)
            fields.forEach { it.writeToParcel(out, flags) }
        }

        if (submitButton == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            submitButton.writeToParcel(out, flags)
        }

        out.writeString(title)
    }

    class Creator : Parcelable.Creator<Section2> {

        override fun createFromParcel(parcel: Parcel): Section2 {

            val description = parcel.readString()

            val fields =
                if (parcel.readInt() == 0) null else parcel.run {
                    ArrayList(List(readInt()) { Field.CREATOR.createFromParcel(parcel) })
                }

            val submitButton =
                if (parcel.readInt() == 0) null else parcel.run {
                    SubmitButton.CREATOR.createFromParcel(parcel)
                }

            val title = parcel.readString()

            return Section2(description, fields, submitButton, title)
        }

        override fun newArray(size: Int): Array<Section2?> = arrayOfNulls(size)

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Section2> = Creator()

    }

}
