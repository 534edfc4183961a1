/*
 * Pairs a chat message with its local sending status and moves them through a Parcel as one unit.
 * The message's own parcel data is written first, then the status, and createFromParcel reads them
 * back in that order.
 */
package com.calravia.chat.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CCLocalMessage(
    var ccMessage: CCMessage,
    var sendingStatus: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<CCLocalMessage> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        ccMessage.writeToParcel(out, flags)
        // The status comes right after the message data, so CCMessage's reader must consume
        // exactly what its writer wrote.
        out.writeString(sendingStatus)
    }

    class ParcelCreator : Parcelable.Creator<CCLocalMessage> {
        override fun createFromParcel(parcel: Parcel): CCLocalMessage = CCLocalMessage(
            CCMessage.CREATOR.createFromParcel(parcel),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<CCLocalMessage?> = arrayOfNulls(size)
    }
}
