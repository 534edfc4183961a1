/*
 * Bundles a list of CCOnlineStatus so the whole list passes through a Parcel as one object. The
 * writer puts the count first, then each status in order. createFromParcel reads that count and
 * rebuilds that many statuses through CCOnlineStatus.CREATOR.
 */
package com.calravia.chat.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
@Suppress("MemberVisibilityCanBePrivate")
data class CCOnlineStatusList(
    var status: List<CCOnlineStatus> = arrayListOf()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For two statuses the layout is 2, then the first status's three fields, then the
        // second's.
        out.writeInt(status.size)
        status.forEach { status ->
            status.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<CCOnlineStatusList> {
        override fun createFromParcel(parcel: Parcel): CCOnlineStatusList {
            val listCount = parcel.readInt()
            val list = ArrayList<CCOnlineStatus>(listCount)
            for (i in 0 until listCount) {
                list.add(CCOnlineStatus.CREATOR.createFromParcel(parcel))
            }
            return CCOnlineStatusList(
                list
            )
        }

        override fun newArray(size: Int): Array<CCOnlineStatusList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CCOnlineStatusList> = Creator()
    }
}
