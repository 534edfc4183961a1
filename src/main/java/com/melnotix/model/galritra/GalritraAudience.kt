/*
 * Audience entry with nullable id and abbr; JSON keys match field names, since neither has
 * SerializedName.
 */
package com.melnotix.model.galritra

data class GalritraAudience(
    var id: String?,
    var abbr: String?,
)
