/*
 * Holds chat link and email awareness settings that Gson reads from the JSON keys named in each
 * SerializedName. Every field is nullable, so an explicit JSON null replaces its default.
 */
package com.melnotix.model.lightchat

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson can call
 * it, and keys missing from the JSON keep their defaults.
 */
data class ChatAwareness(

    @field:SerializedName("link_whitelist_url")
    val linkWhitelistUrl: List<String>? = arrayListOf(),

    @field:SerializedName("clickable_link")
    val clickableLink: Boolean? = false,

    @field:SerializedName("send_email")
    val sendEmail: Boolean? = false,

    @field:SerializedName("clickable_message")
    val clickableMessage: String? = null,

    @field:SerializedName("send_email_message")
    val sendEmailMessage: String? = null,

    @field:SerializedName("send_email_title")
    val sendEmailTitle: String? = null,

    @field:SerializedName("lanvomex_announcement_message")
    val lanvoMexAnnouncementMessage: String? = null,

    @field:SerializedName("lanvomex_announcement_clickable_text")
    val lanvoMexClickableText: String? = null,

    @field:SerializedName("clickable_title")
    val clickableTitle: String? = null
)
