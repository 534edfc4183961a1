package com.melnotix.model.common

import com.google.gson.annotations.SerializedName as c_2

/**
 * All four URL fields are declared non-null, unlike TagGTM's fields.
 */
data class WeblinkUrls(
    @c_2("proniaga_login")
    var proniagaLogin:String,
    @c_2("rules")
    var rules:String,
    @c_2("lanvomex")
    var lanvomex:String,
    @c_2("tips")
    var tips:String
)
