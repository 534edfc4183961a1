/*
 * Describes a banner: its type, image, link, deeplink, tracking tag and an optional composed
 * banner. Gson maps it from JSON by the serialized names, and it travels between Android
 * components as a Parcelable. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: four strings, the tag, then a presence marker followed by the
 * composed banner. Adding or reordering a field means changing both sides.
 */
package com.melnotix.model.adview

import android.os.Parcel
import android.os.Parcelable
import com.melnotix.model.common.TagGTM
import com.google.gson.annotations.SerializedName

data class TouchPointBanner(
    @SerializedName("banner_type")
    val bannerType: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("deeplink")
    val deeplink: String?,
    @SerializedName("tag")
    val tagGTM: TagGTM?,
    @SerializedName("composed")
    val composeBanner: ComposeBanner?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(TouchPointBanner::class.java.classLoader),
        parcel.readInt().let {
            if (it == 0) null else ComposeBanner.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bannerType)
        parcel.writeString(imageUrl)
        parcel.writeString(url)
        parcel.writeString(deeplink)
        // writeParcelable stores the tag's class along with its fields, so readParcelable can
        // rebuild it with the supplied class loader; a null tag is handled by the Parcel itself.
        parcel.writeParcelable(tagGTM, flags)
        // Writes 0 for null, or 1 followed by the banner's own fields, matching the marker the
        // constructor reads.
        composeBanner.let {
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

    companion object CREATOR : Parcelable.Creator<TouchPointBanner> {
        override fun createFromParcel(parcel: Parcel): TouchPointBanner {
            return TouchPointBanner(parcel)
        }

        override fun newArray(size: Int): Array<TouchPointBanner?> {
            return arrayOfNulls(size)
        }
    }
}
