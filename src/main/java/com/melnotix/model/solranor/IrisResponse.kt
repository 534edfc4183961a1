/*
 * Holds an image's id, URL, width, height and digest as read by Gson, and makes it Parcelable so
 * it can be passed between Android components. writeToParcel and CREATOR must keep the same field
 * order, since the parcel is read back by position.
 */
package com.melnotix.model.solranor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IrisResponse(
    @field:SerializedName("image_id") var imageId: String? = null,
    @field:SerializedName("image_url") var imageUrl: String? = null,
    @field:SerializedName("image_width") var imageWidth: Int? = null,
    @field:SerializedName("image_height") var imageHeight: Int? = null,
    @field:SerializedName("image_digest") var imageDigest: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageId)
        out.writeString(imageUrl)
        // Nullable ints are written as a presence flag followed by the value
        val width = imageWidth
        // A width of 640 is written as 1 then 640, while a null width is written as a single 0.
        if (width == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(width)
        }
        val height = imageHeight
        if (height == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(height)
        }
        out.writeString(imageDigest)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IrisResponse> {
            // Reads the fields back in the order they were written: each size reads its flag first
            // and reads a second int only when the flag is non-zero.
            override fun createFromParcel(parcel: Parcel): IrisResponse {
                return IrisResponse(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<IrisResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
