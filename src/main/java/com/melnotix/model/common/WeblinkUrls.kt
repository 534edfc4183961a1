/*
 * Holds four strings that Gson maps from the JSON keys named in the annotations, one key per
 * field.
 */
package com.melnotix.model.common

import com.google.gson.annotations.SerializedName

data class WeblinkUrls(
    @SerializedName("proniaga_login")
    var proniagaLogin:String,
    @SerializedName("rules")
    var rules:String,
    @SerializedName("lanvomex")
    var lanvomex:String,
    @SerializedName("tips")
    var tips:String
)
