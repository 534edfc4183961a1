/*
 * Mutable holder for one area choice: an optional key and id, plus a display name.
 */
package com.melnotix.model.location

class AreaValues(
    var key: String?,
    var id: Int?,
    var name: String
)
