/*
 * Records whether a user is online and when they were last online; Gson fills it from snake_case
 * JSON keys, and Android can pass it through a Parcel. writeToParcel and Creator.createFromParcel
 * handle the three fields in the same order, so both must change together.
 */
package com.calravia.chat.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
@Suppress("MemberVisibilityCanBePrivate")
data class CCOnlineStatus(
    @SerializedName("user_id") var userId: String = "",
    @SerializedName("is_online") var isOnline: Boolean = false,
    @SerializedName("last_online_at") var lastOnlineAt: Long = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        // isOnline travels as an int, 1 or 0. The reader takes any nonzero value as true.
        out.writeInt(if (isOnline) 1 else 0)
        out.writeLong(lastOnlineAt)
    }

    class Creator : Parcelable.Creator<CCOnlineStatus> {
        override fun createFromParcel(parcel: Parcel): CCOnlineStatus {
            // The !! here relies on the writer having written the non-null userId.
            val userId = parcel.readString()!!
            val isOnline = parcel.readInt() != 0
            val lastOnlineAt = parcel.readLong()
            return CCOnlineStatus(
                userId,
                isOnline,
                lastOnlineAt
            )
        }

        override fun newArray(size: Int): Array<CCOnlineStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CCOnlineStatus> = Creator()
    }
}
