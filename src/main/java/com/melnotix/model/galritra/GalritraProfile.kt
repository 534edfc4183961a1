package com.melnotix.model.galritra

import com.google.gson.annotations.SerializedName as c_2

/**
 * tpid, pid and audiences are each nullable and may be absent independently.
 */
data class GalritraProfile(
    @c_2("tpid")
    var tpid: String?,
    @c_2("pid")
    var pid: String?,
    @c_2("Audiences")
    var audiences: GalritraAudiences?,
)
