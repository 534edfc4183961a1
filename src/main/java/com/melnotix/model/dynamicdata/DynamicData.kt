/*
 * Gson-mapped wrapper holding the ad list under the key "ads".
 */
package com.melnotix.model.dynamicdata

import com.google.gson.annotations.SerializedName

data class DynamicData(
    @SerializedName("ads")
    var ads: List<Ad>
)
