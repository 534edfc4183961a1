/*
 * Every field is mutable and has a default, so FilterSelectedValue() builds with no arguments.
 */
package com.melnotix.model.filter

data class FilterSelectedValue(
        var key: String="",
        var id: String?="",
        var ref: String="",
        var name: String="",
        var position: Int?=null,
        var child: String?=null
)
