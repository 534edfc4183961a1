/*
 * Gson-mapped wrapper: the JSON key "Profile" fills the nullable GalritraProfile.
 */
package com.melnotix.model.galritra

import com.google.gson.annotations.SerializedName

data class Ccauds(
    @SerializedName("Profile")
    var profile: GalritraProfile?
)
