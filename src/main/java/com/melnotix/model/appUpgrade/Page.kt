/*
 * One page entry with title, message, a mutable page name and a force flag.
 */
package com.melnotix.model.appUpgrade

import com.google.gson.annotations.SerializedName

data class Page(
    val title: String,
    val message: String,
    @SerializedName("page_name")
    var pageName: String,
    val force: Boolean
) {
    /**
     * Blank strings, not forced.
     */
    constructor() : this(
        title = "",
        message = "",
        pageName = "",
        force = false
    )
}
