@file:JvmName("SectionsKt")

package com.melnotix.model.homepage

// Picks a random subset of the item's sections, limited to totalItems, and appends a footer entry
fun getListSectionRandom(item: Data): Sections {
    val sections = Sections()
    sections.listSections = item.attributes?.sections?.shuffled()?.take(item.attributes!!.totalItems)?.toMutableList() ?: mutableListOf()
    // The footer is added after take, so 5 sections with totalItems 3 give 4 entries.
    sections.listSections.add(Section("", "", "", true))
    return sections
}
