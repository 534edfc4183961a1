/*
 * Record summarising one ad for comparison; a no-argument constructor fills defaults.
 */
package com.melnotix.my.models.adsCompare

data class AdsCompare(
    var id: Int,
    var title: String,
    var listId: String,
    var imageUrl: String,
    var isSold: Boolean,
    var createdTime: String
) {
    /**
     * Defaults are zero, empty strings and false, so a new instance reads as not sold.
     */
    constructor() : this(0, "", "", "", false, "")
}
