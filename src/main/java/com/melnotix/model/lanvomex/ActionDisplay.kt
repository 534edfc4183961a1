/*
 * Holds an action block's title, progress flag and web and app URLs, each mapped from a snake_case
 * JSON key.
 */
package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName

data class ActionDisplay(
    @SerializedName("title")
    var title: String?,
    @SerializedName("update_progress")
    var updateProgress: Boolean?,
    @SerializedName("web_action_url")
    var webActionUrl: String?,
    @SerializedName("app_action_url")
    var appActionUrl: String?,
)
