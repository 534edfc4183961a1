/*
 * Holds nine nullable text fields that Gson fills from the JSON keys named in the annotations, and
 * lets them pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order, because a Parcel is read back by position, not by
 * name. Adding or moving a field means changing both in step.
 */
package com.melnotix.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TagGTM(
    @SerializedName("event_category")
    var eventCategory: String?,
    @SerializedName("event_action")
    var eventAction: String?,
    @SerializedName("event_label")
    var eventLabel: String?,
    @SerializedName("screen_name")
    var screenName: String?,

    @SerializedName("page_type")
    var pageType: String?,
    @SerializedName("interaction_type")
    var interactionType: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("destination_url")
    var destinationUrl: String?,
    @SerializedName("search_type")
    var searchType: String?
) : Parcelable {
    /**
     * Reads the strings back in the exact order writeToParcel wrote them; a field written as null
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventCategory)
        parcel.writeString(eventAction)
        parcel.writeString(eventLabel)
        parcel.writeString(screenName)
        parcel.writeString(pageType)
        parcel.writeString(interactionType)
        parcel.writeString(description)
        parcel.writeString(destinationUrl)
        parcel.writeString(searchType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android runtime can find it when it rebuilds single instances and
     * arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TagGTM> {
        override fun createFromParcel(parcel: Parcel): TagGTM {
            return TagGTM(parcel)
        }

        override fun newArray(size: Int): Array<TagGTM?> {
            return arrayOfNulls(size)
        }
    }
}
