/*
 * Carries image size limits in pixels and allowed MIME types, read from JSON by Gson and passed
 * between Android components as a Parcelable. Each nullable size is written as a presence flag
 * followed by its value, and createFromParcel reads them back in the same order.
 */
package com.melnotix.model.solranor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageConfig(
    @SerializedName("max_width_px") var maxWidth: Int? = null,
    @SerializedName("max_height_px") var maxHeight: Int? = null,
    @SerializedName("min_width_px") var minWidth: Int? = null,
    @SerializedName("min_height_px") var minHeight: Int? = null,
    @SerializedName("allowed_mime_type") var mimeType: List<String>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // A 0 flag alone marks null, while a 1 flag comes before the value; for example,
            // maxWidth 800 writes 1 then 800, and null writes just 0.
            if (maxWidth == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(maxWidth ?: 0)
            }

            if (maxHeight == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(maxHeight ?: 0)
            }

            if (minWidth == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(minWidth ?: 0)
            }

            if (minHeight == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(minHeight ?: 0)
            }

            writeStringList(mimeType)
        }
    }

    companion object CREATOR : Parcelable.Creator<ImageConfig> {
        override fun createFromParcel(parcel: Parcel): ImageConfig {
            // Reads must follow the order in writeToParcel, since each flag read decides whether a
            // second readInt is taken; a mismatch would shift every later field.
            return ImageConfig(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<ImageConfig?> {
            return arrayOfNulls(size)
        }
    }
}
