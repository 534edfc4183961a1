package com.melnotix.model.common

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Properties use the snake_case names in their JsonKey annotations; only featureNotAvailable is
 * nullable.
 */
data class AdViewConfig(
    @JsonKey("disable_chat_validation")
    var isDisableChatValidation: Boolean,
    @JsonKey("chat_only_category")
    var chatOnlyCategory:String,
    @JsonKey("feature_not_available")
    var featureNotAvailable: FeatureNotAvailable?
)
