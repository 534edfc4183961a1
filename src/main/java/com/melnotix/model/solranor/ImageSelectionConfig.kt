/*
 * Lets a maximum image count, a list of selected items and an ImageConfig travel through an
 * Android Parcel. writeToParcel writes the fields and Creator reads them back in the same order,
 * so any change must be made to both.
 */
package com.melnotix.model.solranor

import android.os.Parcel
import android.os.Parcelable

data class ImageSelectionConfig(var maxImages: Int, var listSelectedImage: List<Any>, var imageConf: ImageConfig) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(maxImages)
        // The size prefix tells createFromParcel how many readValue calls to make; an empty list
        // writes 0 and reads back empty.
        out.writeInt(listSelectedImage.size)
        listSelectedImage.forEach {
            out.writeValue(it)
        }
        imageConf.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<ImageSelectionConfig> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ImageSelectionConfig {
            val maxImages = parcel.readInt()
            val size = parcel.readInt()
            val list = ArrayList<Any?>(size)
            for (i in 0 until size) {
                list.add(parcel.readValue(ImageSelectionConfig::class.java.classLoader))
            }
            // ImageConfig reads its own fields from the current parcel position, which is just
            // after the last list item.
            val imageConf = ImageConfig.CREATOR.createFromParcel(parcel)
            return ImageSelectionConfig(maxImages, list as List<Any>, imageConf)
        }

        override fun newArray(size: Int): Array<ImageSelectionConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageSelectionConfig> = Creator()
    }

}
