package com.melnotix.mudah_camera.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One image bucket of the device gallery. count is the number of images, as text. The "Gallery"
 * entry that covers every bucket uses the albumId "-1".
 */
@Parcelize
data class Album(
    val albumId: String,
    val albumUri: Uri?,
    val displayName: String,
    val count: String
) : Parcelable {
    /** True for the "Gallery" entry, which has no bucket of its own. */
    val isPlaceholder: Boolean
        get() = albumId == "-1"
}
