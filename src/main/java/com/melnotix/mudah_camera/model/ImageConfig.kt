package com.melnotix.mudah_camera.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How the gallery and camera hand back a picked image, passed to them as a Parcelable. Insert-ad
 * and chat set maxWidth and maxHeight from their config's max width and height. A null value leaves
 * the image as it is in that respect.
 */
@Parcelize
data class ImageConfig(
    var maxCount: Int? = null,
    var quality: Int? = null,
    var maxWidth: Int? = null,
    var maxHeight: Int? = null
) : Parcelable
