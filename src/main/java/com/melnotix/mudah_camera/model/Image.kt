package com.melnotix.mudah_camera.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One picked image, passed between screens as a Parcelable. A gallery image has its MediaStore id,
 * content uri and size; an image already on the ad has only its thumbnail. selected is null until
 * the image is ticked or unticked in the gallery.
 */
@Parcelize
data class Image(
    var id: Long? = null,
    var imageUri: String? = null,
    var fileSize: Long? = null,
    var selected: Boolean? = null,
    var thumbnail: String? = null
) : Parcelable {
    /** Row of this image in the gallery list, kept so a selection change can redraw that row. */
    @IgnoredOnParcel
    var adapterPosition: Int? = null
}
