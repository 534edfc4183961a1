package com.melnotix.model.galritra

import com.google.gson.annotations.SerializedName as c_2
import java.util.ArrayList

/**
 * The audience list may be null or empty; callers should handle both.
 */
data class GalritraAudiences(
    @c_2("Audience")
    var audience: ArrayList<GalritraAudience>?
)
