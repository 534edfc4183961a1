/*
 * Profile with nullable tpid and pid strings plus nested audiences read from the "Audiences" key.
 */
package com.melnotix.model.galritra

import com.google.gson.annotations.SerializedName

data class GalritraProfile(
    @SerializedName("tpid")
    var tpid: String?,
    @SerializedName("pid")
    var pid: String?,
    @SerializedName("Audiences")
    var audiences: GalritraAudiences?,
)
