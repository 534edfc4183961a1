/*
 * Gson-mapped upload settings; every parameter has a default, so Kotlin emits a no-argument
 * constructor and Gson keeps defaults for absent keys.
 */
package com.melnotix.model.lightchat

import com.google.gson.annotations.SerializedName
import app.config.AppConfig2

data class Upload(
    @SerializedName("error_msg")
    val errorMessage: String = "An unexpected error has occured.",
    @SerializedName("type")
    val type: String = "gallery",
    @SerializedName("url")
    val url: String = AppConfig2.uploadUrl,
    @SerializedName("service")
    val service: String = ""
)
