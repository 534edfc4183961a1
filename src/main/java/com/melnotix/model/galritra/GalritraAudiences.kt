/*
 * Holds the audience list read from the JSON key "Audience"; it is null when the key is absent.
 */
package com.melnotix.model.galritra

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class GalritraAudiences(
    @SerializedName("Audience")
    var audience: ArrayList<GalritraAudience>?
)
