/*
 * Pairs the thumbnail and original strings of an image as a Serializable value; convertAdImage
 * takes original first, then thumbnail.
 */
package com.melnotix.model.adview

import java.io.Serializable

data class AdImage(
        var thumbnail: String = "",
        var original: String = "") : Serializable {
    companion object {
        fun convertAdImage(original: String, thumbnail: String): AdImage {
            var adImage = AdImage()
            adImage.original = original
            adImage.thumbnail = thumbnail
            return adImage
        }
    }
}
