package com.melnotix.model.dynamicdata

import com.google.gson.annotations.SerializedName as c_2

/**
 * When the list is empty, getAdList returns dummy placeholder ads.
 */
data class DynamicData(
    @c_2("ads")
    var ads: List<Ad>
)
