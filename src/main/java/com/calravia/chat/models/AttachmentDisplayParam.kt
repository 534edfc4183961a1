/*
 * Holds one attachment display parameter that Gson maps from snake_case JSON keys and that Android
 * can pass between components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * write and read the nine fields in the same order, since a Parcel carries no field names.
 */
package com.calravia.chat.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AttachmentDisplayParam(
        @SerializedName("group_id")
        var groupId: String = "",
        @SerializedName("group_key")
        var groupKey: String = "",
        @SerializedName("group_label")
        var groupLabel: String = "",
        @SerializedName("label")
        var label: String = "",
        @SerializedName("param_id")
        var paramId: String = "",
        @SerializedName("param_key")
        var paramKey: String = "",
        @SerializedName("param_value")
        var paramValue: String = "",
        @SerializedName("show_public_profile")
        var showPublicProfile: Boolean = false,
        @SerializedName("type")
        var type: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes fields in declaration order. Any change to this order needs the same change in
     * createFromParcel, or values land in the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(groupId)
        dest.writeString(groupKey)
        dest.writeString(groupLabel)
        dest.writeString(label)
        dest.writeString(paramId)
        dest.writeString(paramKey)
        dest.writeString(paramValue)
        // The boolean travels as an int, 1 for true and 0 for false, and the reader turns any
        // nonzero int back into true.
        dest.writeInt(if (showPublicProfile) 1 else 0)
        dest.writeString(type)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is the form the Parcelable
         * framework looks up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AttachmentDisplayParam> {
            override fun createFromParcel(parcel: Parcel): AttachmentDisplayParam =
                    AttachmentDisplayParam(
                            groupId = parcel.readString(),
                            groupKey = parcel.readString(),
                            groupLabel = parcel.readString(),
                            label = parcel.readString(),
                            paramId = parcel.readString(),
                            paramKey = parcel.readString(),
                            paramValue = parcel.readString(),
                            showPublicProfile = parcel.readInt() != 0,
                            type = parcel.readString()
                    )

            override fun newArray(size: Int): Array<AttachmentDisplayParam?> = arrayOfNulls(size)
        }
    }
}
