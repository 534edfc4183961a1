package com.melnotix.model.filter

import com.melnotix.model.adview.badge.BadgeImage
import com.melnotix.model.common.TagGTM
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is a nullable var, so a banner may hold any subset, and changing one alters its
 * hashCode.
 */
data class OneClickBanner(
    @c_2("deeplink")
    var deeplink: String?,
    @c_2("mobile_url")
    var mobileUrl: String?,
    @c_2("banner")
    var banner: String?,
    @c_2("tag")
    var tagGTM: TagGTM?,
    @c_2("mobile_banner")
    var mobileBanner: BadgeImage?,
    @c_2("desktop_banner")
    var desktopBanner: BadgeImage?
)
