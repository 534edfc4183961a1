/*
 * Holds an unsent draft for a channel: text, image URLs, an optional attachment, a type and the
 * last update time. It is mapped to JSON and also written to a Parcel. ParcelCreator must read the
 * fields in exactly the order writeToParcel writes them, or every later field is misread.
 */
package com.calravia.chat.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CCDraftMessage(
    @SerializedName("channel_id")
    var channelId: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("image_urls")
    var imageUrls: ArrayList<String>? = null,
    @SerializedName("attachment")
    var attachment: Attachment? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("updated_at")
    var updatedAt: Long? = null
) : Parcelable {
    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<CCDraftMessage> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(channelId)
        out.writeString(message)
        out.writeStringList(imageUrls)
        // A nullable attachment is preceded by a 0 or 1 marker, so the reader knows whether
        // Attachment data follows.
        if (attachment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            attachment!!.writeToParcel(out, flags)
        }
        out.writeString(type)
        // The same marker is needed for updatedAt, since writeLong cannot carry a null.
        if (updatedAt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(updatedAt!!)
        }
    }

    class ParcelCreator : Parcelable.Creator<CCDraftMessage> {
        override fun createFromParcel(parcel: Parcel): CCDraftMessage = CCDraftMessage(
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) {
                null
            } else {
                Attachment.CREATOR.createFromParcel(parcel)
            },
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
        )

        override fun newArray(size: Int): Array<CCDraftMessage?> = arrayOfNulls(size)
    }
}
