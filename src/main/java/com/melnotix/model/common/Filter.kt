/*
 * Settings for one filter; only default is nullable, and order starts as an empty list unless set.
 */
package com.melnotix.model.common

import java.util.ArrayList

data class Filter(
        val key: String = "",
        val label: String = "",
        val type: String = "",
        val parent: String = "",
        val style: String = "",
        val ref: String = "",
        val default: String? = "",
        val icon: String = "",
        val order: List<String> = ArrayList()
)
