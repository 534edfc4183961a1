/*
 * Sets pixel bounds and allowed MIME types for chat images, defaulting to a 40x40 minimum and a
 * 960x720 (width x height) maximum.
 */
package com.melnotix.model.lightchat

import com.google.gson.annotations.SerializedName

/**
 * When allowed_mime_type is absent, mimeType stays an empty list.
 */
data class ImageConfig(
    @field:SerializedName("min_height_px")
    val minHeight: Int = 40,
    @field:SerializedName("min_width_px")
    val minWidth: Int = 40,
    @field:SerializedName("max_height_px")
    val maxHeight: Int = 720,
    @field:SerializedName("max_width_px")
    val maxWidth: Int = 960,
    @field:SerializedName("allowed_mime_type")
    val mimeType: List<String> = emptyList()
)
