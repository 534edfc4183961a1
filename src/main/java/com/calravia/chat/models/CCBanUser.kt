/*
 * Holds a user's ban flag plus by, reason and blocks fields, mapped from snake_case JSON by Gson.
 * It is carried between Android components as a Parcelable whose reader mirrors the writer's field
 * order.
 */
package com.calravia.chat.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class CCBanUser(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("is_banned")
        var isBanned: Boolean = false,
        @SerializedName("by")
        var by: String = "",
        @SerializedName("reason")
        var reason: String = "",
        @SerializedName("blocks")
        var blocks: ArrayList<String> = arrayListOf()

) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The ban flag travels as 1 or 0 and is read back as true for any nonzero value.
        dest.writeInt(if (isBanned) 1 else 0)
        dest.writeString(by)
        dest.writeString(reason)
        // Written as a string list so that createStringArrayList can rebuild it as an ArrayList on
        // read.
        dest.writeStringList(blocks)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CCBanUser> {
            override fun createFromParcel(parcel: Parcel): CCBanUser =
                    CCBanUser(parcel.readString(), parcel.readInt() != 0, parcel.readString(),
                            parcel.readString(), parcel.createStringArrayList())

            override fun newArray(size: Int): Array<CCBanUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
