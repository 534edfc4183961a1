package com.melnotix.model.common

import com.google.gson.annotations.SerializedName

/**
 * Properties use the snake_case names in their SerializedName annotations; only featureNotAvailable is
 * nullable.
 */
data class AdViewConfig(
    @SerializedName("disable_chat_validation")
    var isDisableChatValidation: Boolean,
    @SerializedName("chat_only_category")
    var chatOnlyCategory:String,
    @SerializedName("feature_not_available")
    var featureNotAvailable: FeatureNotAvailable?
)
