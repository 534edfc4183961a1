/*
 * One tab: id, label, optional display fields defaulting to null, and a required filter list.
 */
package com.melnotix.model.filter

data class TabsData(
    val id: String,
    val label: String,
    val style: String? = null,
    val icon: String? = null,
    val hide_tab_apps: Boolean? = null,
    val filter: List<TabsFilter>
)
