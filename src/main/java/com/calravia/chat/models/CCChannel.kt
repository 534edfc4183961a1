/*
 * A chat channel record whose fields Gson maps from the JSON names in @SerializedName, and which
 * Android can pass between components as a Parcelable. writeToParcel writes every field in a fixed
 * order, and CCChannelCreator.createFromParcel reads them back in that same order, so any added,
 * removed or reordered field must change in both methods together. The three nullable fields are
 * each preceded by an int flag: 0 for null and 1 for present. Present maps then carry their size
 * followed by key/value pairs.
 */
package com.calravia.chat.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * When an instance is built that way, fields missing from the input keep these defaults.
 */
@Keep
data class CCChannel(
        @SerializedName("id")
        var id : String = "",
        @SerializedName("channel_id")
        var channelId : String = "",
        @SerializedName("app")
        var app : String = "",
        @SerializedName("name")
        var name : String = "",
        @SerializedName("avatar")
        var avatar : String = "",
        @SerializedName("list_id")
        var listId: String = "",
        @SerializedName("buyer_id")
        var buyerId: String = "",
        @SerializedName("seller_id")
        var sellerId: String = "",
        @SerializedName("unread_count")
        var unreadCount: Long = 0,
        @SerializedName("last_message")
        var lastMessage: String = "",
        @SerializedName("last_message_created_at")
        var lastMessageCreatedAt: Long = 0,
        @SerializedName("last_message_type")
        var lastMessageType: String = "",
        @SerializedName("joined_at")
        var joinedAt: Long = 0,
        @SerializedName("status")
        var status: String = "",
        @SerializedName("status_text")
        var statusMessage: String = "",
        @SerializedName("is_hidden")
        var isHidden: Boolean = false,
        @SerializedName("is_muted")
        var isMuted: Boolean = false,
        @SerializedName("item_name")
        var itemName: String = "",
        @SerializedName("item_image")
        var itemImage: String = "",
        @SerializedName("item_price")
        var itemPrice: String = "",
        @SerializedName("user_id")
        var userId: String = "",
        @SerializedName("role")
        var role: String = "",
        @SerializedName("category")
        var category: String = "",
        @SerializedName("draft_message")
        var draftMessage: CCDraftMessage? = null,
        @SerializedName("metadata")
        var metadata: HashMap<String, Any?>? = null,
        @SerializedName("item_metadata")
        var itemMetadata: HashMap<String, Any?>? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CCChannel> = CCChannelCreator()
    }

    // Returns 0 because none of the written fields is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Each String property is non-null, so every readString()!! in createFromParcel succeeds on
    // data written here.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(channelId)
        out.writeString(app)
        out.writeString(name)
        out.writeString(avatar)
        out.writeString(listId)
        out.writeString(buyerId)
        out.writeString(sellerId)
        out.writeLong(unreadCount)
        out.writeString(lastMessage)
        out.writeLong(lastMessageCreatedAt)
        out.writeString(lastMessageType)
        out.writeLong(joinedAt)
        out.writeString(status)
        out.writeString(statusMessage)
        // Booleans are written as ints, 1 or 0, and the reader treats any nonzero value as true.
        out.writeInt(if(isHidden) 1 else 0)
        out.writeInt(if(isMuted) 1 else 0)
        out.writeString(itemName)
        out.writeString(itemImage)
        out.writeString(itemPrice)
        out.writeString(userId)
        out.writeString(role)
        out.writeString(category)
        // CCDraftMessage writes its own fields into the same parcel right after the flag. The
        // reader must let CCDraftMessage.CREATOR consume exactly those fields before it reads the
        // metadata flag.
        if (draftMessage == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            draftMessage!!.writeToParcel(out, flags)
        }
        // For example, metadata {"a": 1} is written as 1 (present), 1 (size), "a", then the tagged
        // Integer 1. writeValue records each value's type so readValue can rebuild it, and it
        // throws for types Parcel cannot write.
        if (metadata == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(metadata!!.size)
            for ((key, value) in metadata!!) {
                out.writeString(key)
                out.writeValue(value)
            }
        }
        // Uses the same layout as metadata: a flag, then the size, then key/value pairs.
        if (itemMetadata == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(itemMetadata!!.size)
            for ((key, value) in itemMetadata!!) {
                out.writeString(key)
                out.writeValue(value)
            }
        }
    }

    // Rebuilds a CCChannel by consuming the parcel strictly in the order writeToParcel produced.
    class CCChannelCreator: Parcelable.Creator<CCChannel> {
        // Keys are stored as read, so a null key is kept like in a plain HashMap
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CCChannel {
            // The !! throws if the parcel holds a null string at this position, which happens when
            // it was not written by writeToParcel.
            val id = parcel.readString()!!
            val channelId = parcel.readString()!!
            val app = parcel.readString()!!
            val name = parcel.readString()!!
            val avatar = parcel.readString()!!
            val listId = parcel.readString()!!
            val buyerId = parcel.readString()!!
            val sellerId = parcel.readString()!!
            val unreadCount = parcel.readLong()
            val lastMessage = parcel.readString()!!
            val lastMessageCreatedAt = parcel.readLong()
            val lastMessageType = parcel.readString()!!
            val joinedAt = parcel.readLong()
            val status = parcel.readString()!!
            val statusMessage = parcel.readString()!!
            val isHidden = parcel.readInt() != 0
            val isMuted = parcel.readInt() != 0
            val itemName = parcel.readString()!!
            val itemImage = parcel.readString()!!
            val itemPrice = parcel.readString()!!
            val userId = parcel.readString()!!
            val role = parcel.readString()!!
            val category = parcel.readString()!!
            // The draft is read only when its flag is nonzero, and the flag must be read before
            // any draft fields.
            var draftMessage: CCDraftMessage? = null
            if (parcel.readInt() != 0) {
                draftMessage = CCDraftMessage.CREATOR.createFromParcel(parcel)
            }
            var metadata: HashMap<String, Any?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The size written by the sender serves as the initial capacity, and the loop
                // reads exactly that many pairs.
                metadata = HashMap(size)
                for (i in 0 until size) {
                    val key = parcel.readString()
                    // The CCChannel class loader lets readValue resolve Parcelable or Serializable
                    // values of app classes stored in the map.
                    val value = parcel.readValue(CCChannel::class.java.classLoader)
                    (metadata as HashMap<String?, Any?>)[key] = value
                }
            }
            var itemMetadata: HashMap<String, Any?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                itemMetadata = HashMap(size)
                for (i in 0 until size) {
                    val key = parcel.readString()
                    val value = parcel.readValue(CCChannel::class.java.classLoader)
                    (itemMetadata as HashMap<String?, Any?>)[key] = value
                }
            }

            // Arguments are passed by position, so their order must match the constructor's
            // parameter order.
            return CCChannel(id, channelId, app, name, avatar, listId, buyerId, sellerId, unreadCount, lastMessage, lastMessageCreatedAt, lastMessageType, joinedAt, status, statusMessage, isHidden, isMuted, itemName, itemImage, itemPrice, userId, role, category, draftMessage, metadata, itemMetadata)
        }

        /**
         * Required by Parcelable.Creator; returns an array of the requested size with every slot
         * null.
         */
        override fun newArray(size: Int): Array<CCChannel?> {
            return arrayOfNulls(size)
        }
    }
}
