/*
 * Chat attachment carried as JSON through Gson field names and passed between Android components
 * as a Parcelable. The private parcel constructor reads in the same order writeToParcel writes:
 * id, type, then a 0 or 1 flag and, when the flag is 1, the nested AttachmentData.
 */
package com.calravia.chat.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Attachment(
    @SerializedName("id")
    var id: String = "",

    @SerializedName("type")
    var type: String = "",

    @SerializedName("data")
    var attachmentData: AttachmentData? = null,
) : Parcelable {
    /**
     * Both strings are read with !!. That holds because id and type are non-null, so writeToParcel
     * never writes a null for them.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else AttachmentData.CREATOR.createFromParcel(
            parcel
        )
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        // The int flag tells the reader whether nested AttachmentData bytes follow.
        if (attachmentData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attachmentData!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR, which this named companion provides.
     */
    companion object CREATOR : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel): Attachment {
            return Attachment(parcel)
        }

        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }
    }


}
