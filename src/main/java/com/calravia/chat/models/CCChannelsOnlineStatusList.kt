/*
 * Holds the IDs of online channels, mapped from JSON "online_channels", and lets the list travel
 * between Android components in a Parcel. writeToParcel writes the whole list as one string list,
 * and ParcelCreator reads it back the same way.
 */
package com.calravia.chat.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CCChannelsOnlineStatusList(
    @SerializedName("online_channels")
    var onlineChannels: ArrayList<String> = arrayListOf()
) : Parcelable {
    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<CCChannelsOnlineStatusList> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The only thing written to the parcel is this list.
        out.writeStringList(onlineChannels)
    }

    class ParcelCreator : Parcelable.Creator<CCChannelsOnlineStatusList> {
        /**
         * If the parcel yields a null list, an empty one is used instead, so onlineChannels is
         * never null.
         */
        override fun createFromParcel(parcel: Parcel): CCChannelsOnlineStatusList = CCChannelsOnlineStatusList(
            parcel.createStringArrayList() ?: arrayListOf()
        )

        override fun newArray(size: Int): Array<CCChannelsOnlineStatusList?> = arrayOfNulls(size)
    }
}
