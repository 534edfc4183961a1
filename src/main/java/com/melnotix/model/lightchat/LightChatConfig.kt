/*
 * Top-level light chat configuration that Gson maps from JSON, nesting image limits, upload
 * settings, validation rules and awareness settings.
 */
package com.melnotix.model.lightchat

import com.google.gson.annotations.SerializedName

data class LightChatConfig(
    @field:SerializedName("max_images")
    val maxImage: Int = 5,
    @field:SerializedName("image_config")
    val imageConfig: ImageConfig,
    @field:SerializedName("upload")
    val upload: Upload,
    @field:SerializedName("validation")
    val chatValidation: ArrayList<ChatValidation>,
    @field:SerializedName("awareness")
    val awareness: ChatAwareness? = ChatAwareness()
) {
    /**
     * Gson can use this no-argument constructor, so a missing max_images stays 5. Awareness, which
     * is not passed here, starts as ChatAwareness().
     */
    constructor() : this(5, ImageConfig(), Upload(), arrayListOf())
}
