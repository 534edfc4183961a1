/*
 * Carries the optional banner of a one-click preset, with separate mobile and desktop images and a
 * TagGTM tag.
 */
package com.melnotix.model.filter

import com.melnotix.model.adview.badge.BadgeImage
import com.melnotix.model.common.TagGTM
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and mutable, and each SerializedName fixes its JSON key, so renaming a
 * property leaves parsing unchanged.
 */
data class OneClickBanner(
    @SerializedName("deeplink")
    var deeplink: String?,
    @SerializedName("mobile_url")
    var mobileUrl: String?,
    @SerializedName("banner")
    var banner: String?,
    @SerializedName("tag")
    var tagGTM: TagGTM?,
    @SerializedName("mobile_banner")
    var mobileBanner: BadgeImage?,
    @SerializedName("desktop_banner")
    var desktopBanner: BadgeImage?
)
