package com.melnotix.model.solranor

import java.util.HashMap

/**
 * Values are typed Any? (a field may be cleared to null), so readers must cast each entry. The map itself stays mutable despite val.
 */
data class AdsData(
    val ads: HashMap<String,Any?> = hashMapOf()
)
