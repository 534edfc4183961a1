/*
 * Mutable holder for a list of Section entries, empty by default.
 */
package com.melnotix.model.homepage

data class Sections(
    var listSections: MutableList<Section> = mutableListOf()
)
