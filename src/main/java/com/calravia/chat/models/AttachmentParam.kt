/*
 * Carries a key, a value and a type for an attachment, mapped to snake_case JSON by Gson and
 * passed through a Parcel as three strings.
 */
package com.calravia.chat.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AttachmentParam(
        @SerializedName("param_key")
        var paramKey: String = "",
        @SerializedName("param_value")
        var paramValue: String = "",
        @SerializedName("type")
        var type: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paramKey)
        dest.writeString(paramValue)
        dest.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AttachmentParam> {
            // Reads positionally into paramKey, paramValue and type, matching the write order in
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel): AttachmentParam =
                    AttachmentParam(parcel.readString(), parcel.readString(),
                            parcel.readString())

            // Array slots start null and are filled when typed arrays are unparceled.
            override fun newArray(size: Int): Array<AttachmentParam?> = arrayOfNulls(size)
        }
    }
}
