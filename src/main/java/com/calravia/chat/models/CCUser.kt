/*
 * CCUser holds a chat user's profile and per-channel timestamps, filled by Gson through the
 * SerializedName keys and passed between Android components as a Parcelable. writeToParcel writes
 * the fields in a fixed order, with metadata written through MetaData's own writeToParcel, and
 * CCUserCreator reads them back in that same order.
 */
package com.calravia.chat.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/*
* Data model that store user information
* userId - user identification
* FullName - user fullname
* avatar - user avatar
* app - app of the user
* metaData - data contains user metadata
*/
@Keep
data class CCUser(
    @SerializedName("user_id")
    var userId: String = "",

    @SerializedName("full_name")
    var fullName: String = "",

    @SerializedName("avatar")
    var avatar: String = "",

    @SerializedName("app")
    var app: String = "",

    @SerializedName("metadata")
    var metaData: MetaData = MetaData(),

    /* user's joined_at date */
    @SerializedName("joined_at")
    var joinedAt: Long = 0,

    /* last read time of user */
    @SerializedName("last_read_at")
    var lastReadAt: Long = 0,

    /* user's created date */
    @SerializedName("created_at")
    var createAt: String = "",

    /* user's role in channel */
    @SerializedName("role")
    var role: String = "",

    /* last message received time of user */
    @SerializedName("last_received_at")
    var lastReceivedAt: Long = 0,

    @SerializedName("last_read")
    var lastRead: Long = 0

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel stores no field names, so this order must match createFromParcel exactly, or every
     * later read shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(fullName)
        out.writeString(avatar)
        out.writeString(app)
        // Metadata is written inline, so its data sits between app and joinedAt, where
        // MetaData.CREATOR reads it back.
        metaData.writeToParcel(out, flags)
        out.writeLong(joinedAt)
        out.writeLong(lastReadAt)
        out.writeString(createAt)
        out.writeString(role)
        out.writeLong(lastReceivedAt)
        out.writeLong(lastRead)
    }

    class CCUserCreator : Parcelable.Creator<CCUser> {
        override fun createFromParcel(parcel: Parcel): CCUser {
            // The !! calls hold because every string was written from a non-null property; a null
            // string in the parcel would throw NullPointerException.
            return CCUser(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                MetaData.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CCUser?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CCUser> = CCUserCreator()
    }
}
