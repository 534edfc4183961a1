/*
 * Bundles one badge: an optional composed badge, image, body and link, plus an id, mapped from
 * JSON by Gson and passed as a Parcelable. Each nullable object field is written as a 0/1 marker
 * followed, when 1, by that object's own fields. The id is a plain string placed between body and
 * link. The Parcel constructor reads markers and objects in the same order writeToParcel writes
 * them, so adding or reordering a field must change both.
 */
package com.melnotix.model.adview.badge

import android.os.Parcel
import android.os.Parcelable
import com.melnotix.model.ad_item.BadgeData
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class BadgeItem(
    @SerializedName("badge_composed")
    val badgeComposed: BadgeData?,
    @SerializedName("badge_image")
    val badgeImage: BadgeImage?,
    @SerializedName("body")
    val body: Body?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("link")
    val link: Link?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            // The creator for BadgeData is looked up through kotlinx.parcelize instead of a
            // CREATOR field named in the code.
            if (it == 0) null else parcelableCreator<BadgeData>().createFromParcel(parcel)
        },
        parcel.readInt().let {
            if (it == 0) null else BadgeImage.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let {
            if (it == 0) null else Body.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) null else Link.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested objects write themselves inline with no class name, so the reader can only tell
        // their type from their position.
        badgeComposed.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        badgeImage.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        body.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // The id needs no marker, because writeString already encodes a null string.
        parcel.writeString(id)
        link.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadgeItem> {
        override fun createFromParcel(parcel: Parcel): BadgeItem {
            return BadgeItem(parcel)
        }

        override fun newArray(size: Int): Array<BadgeItem?> {
            return arrayOfNulls(size)
        }
    }
}
