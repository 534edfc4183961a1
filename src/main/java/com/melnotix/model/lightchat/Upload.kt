package com.melnotix.model.lightchat

import com.google.gson.annotations.SerializedName as c_2
import app.config.AppConfig2

/**
 * The default url reads AppConfig2.uploadUrl each time an instance is built without one.
 */
data class Upload(
    @c_2("error_msg")
    val errorMessage: String = "An unexpected error has occured.",
    @c_2("type")
    val type: String = "gallery",
    @c_2("url")
    val url: String = AppConfig2.uploadUrl,
    @c_2("service")
    val service: String = ""
)
