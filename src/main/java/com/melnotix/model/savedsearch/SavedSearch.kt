/*
 * Gson fills this saved-search record from JSON, mapping "id" and the lowercase param and time
 * keys to the property names; the other keys match by name. The secondary constructors build
 * partial instances with an empty id and null for every field they don't take.
 */
package com.melnotix.model.savedsearch

import com.google.gson.annotations.SerializedName

data class SavedSearch(
    @SerializedName("id") var savedSearchId: String,
    var name: String?,
    var userid: String?,
    var filter: String?,
    var source: String?,
    var query: String?,
    @SerializedName("webparam") var webParam: String?,
    @SerializedName("appparam") var appParam: String?,
    @SerializedName("bktparam") var bktParam: String?,
    @SerializedName("eagleparam") var eagleparam: String?,
    @SerializedName("lastlistedtime") var lastListedTime: Long?,
    var created: String?,
    var updated: String?,
    var interval: String?,
    var status: String?,
    var countNotifItem: Int = 0
) {
    /**
     * Leaves every nullable field null and countNotifItem at its default of 0.
     */
    constructor() : this(
        "", null, null, null, null, null, null, null, null, null, null, null, null, null, null
    )

    /**
     * Sets the six given fields; userid, the params, lastListedTime, created and updated stay
     * null.
     */
    constructor(name: String, filter: String, source: String, query: String, interval: String, status: String) : this(
        "", name, null, filter, source, query, null, null, null, null, null, null, null, interval, status
    )

    constructor(name: String?, source: String?, status: String) : this(
        "", name, null, null, source, null, null, null, null, null, null, null, null, null, status
    )
}
