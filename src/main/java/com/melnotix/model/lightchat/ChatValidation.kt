/*
 * Describes one validation rule: its type, its threshold value and the message shown when the rule
 * fails.
 */
package com.melnotix.model.lightchat

import com.google.gson.annotations.SerializedName

/**
 * Because value is typed Any?, Gson fills it with whatever JSON type arrives.
 */
data class ChatValidation(
    @field:SerializedName("error_msg")
    val errorMsg: String = "Your image is too small size. Please select an image size bigger than 40x40px.",
    @field:SerializedName("type")
    val type: String = "min_width_px",
    @field:SerializedName("value")
    val value: Any? = null
)
