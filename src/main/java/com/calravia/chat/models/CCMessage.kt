/*
 * Holds one chat message in a form that Gson fills from snake_case JSON keys and that Android can
 * pass through a Parcel. writeToParcel writes every field in a fixed order, and
 * Creator.createFromParcel reads them back in that same order. Adding, removing or reordering a
 * field means changing both sides together. The attachment is written inline by its own
 * writeToParcel and rebuilt by Attachment.CREATOR in the same slot.
 */
package com.calravia.chat.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
@Suppress("MemberVisibilityCanBePrivate")
data class CCMessage(
    @SerializedName("channel_id") var channelId: String = "",
    @SerializedName("created_at") var createdAt: Long = 0,
    @SerializedName("sender_id") var senderId: String = "",
    @SerializedName("action") var action: String = "",
    @SerializedName("message") var message: String = "",
    @SerializedName("image_urls") var imageUrls: ArrayList<String> = arrayListOf(),
    @SerializedName("type") var type: String = "",
    @SerializedName("client_gen_id") var clientGenId: Long = 0L,
    @SerializedName("is_removed") var isRemoved: Boolean = false,
    @SerializedName("is_edited") var isEdited: Boolean = false,
    @SerializedName("is_hidden") var isHidden: Boolean = false,
    @SerializedName("attachment") var attachment: Attachment = Attachment(),
    @SerializedName("message_created_at") var messageCreatedAt: Long? = 0,
    @SerializedName("metadata") var metadata: HashMap<String, Any?>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(channelId)
        out.writeLong(createdAt)
        out.writeString(senderId)
        out.writeString(action)
        out.writeString(message)
        out.writeStringList(imageUrls)
        out.writeString(type)
        out.writeLong(clientGenId)
        // Booleans travel as ints, 1 or 0. The reader treats any nonzero int as true.
        out.writeInt(if (isRemoved) 1 else 0)
        out.writeInt(if (isEdited) 1 else 0)
        out.writeInt(if (isHidden) 1 else 0)
        // The attachment has no presence marker, so its fields sit directly between isHidden and
        // the messageCreatedAt marker.
        attachment.writeToParcel(out, flags)
        // nullable fields are preceded by a presence marker (0 = null, 1 = value follows)
        if(messageCreatedAt == null) {
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeLong(messageCreatedAt!!)
        }
        if (null == metadata) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The map is written as its count followed by key/value pairs, so with two entries the
            // layout is 1, 2, key1, value1, key2, value2. Each value goes through writeValue and
            // must be a type Parcel supports, or the write throws.
            out.writeInt(metadata!!.size)
            metadata?.let {
                for ((key, value) in it) {
                    out.writeString(key)
                    out.writeValue(value)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<CCMessage> {
        override fun createFromParcel(parcel: Parcel): CCMessage {
            // Each read must mirror the write order in writeToParcel exactly, because one mismatch
            // shifts every later read onto the wrong data.
            val channelId = parcel.readString()!!
            val createdAt = parcel.readLong()
            val senderId = parcel.readString()!!
            val action = parcel.readString()!!
            val message = parcel.readString()!!
            val imageUrls = parcel.createStringArrayList()!!
            val type = parcel.readString()!!
            val clientGenId = parcel.readLong()
            val isRemoved = parcel.readInt() != 0
            val isEdited = parcel.readInt() != 0
            val isHidden = parcel.readInt() != 0
            val attachment = Attachment.CREATOR.createFromParcel(parcel)
            // The marker alone decides null, so a stored value of 0 still comes back as 0, not
            // null.
            val messageCreatedAt = if(parcel.readInt()!= 0) parcel.readLong() else null
            val metadata =               if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The map is presized to the written count, and a key read back as null falls back
                // to the empty string.
                HashMap<String, Any?>(size).apply {
                    for (i in 0 until size) {
                        // readValue uses this class's loader for any value whose type needs a
                        // class to rebuild it.
                        put(parcel.readString() ?: "", parcel.readValue(CCMessage::class.java.classLoader))
                    }
                }
            } else null

            return CCMessage(channelId,createdAt,senderId,action,message,imageUrls,type,clientGenId,isRemoved,
                isEdited,isHidden,attachment,messageCreatedAt,metadata)
        }

        override fun newArray(size: Int): Array<CCMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a real static field, which is where Android looks for the
         * Parcelable creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CCMessage> = Creator()
    }
}
