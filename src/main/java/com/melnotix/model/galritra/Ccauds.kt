package com.melnotix.model.galritra

import com.google.gson.annotations.SerializedName as c_2

/**
 * Profile may be null, so callers must check before reading audiences.
 */
data class Ccauds(
    @c_2("Profile")
    var profile: GalritraProfile?
)
