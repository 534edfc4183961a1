/*
 * Gson model of a developer's details that maps snake_case JSON keys to camelCase properties, and
 * every field is nullable with a null default.
 */
package com.melnotix.model.building

import com.google.gson.annotations.SerializedName

/**
 * developerEstablishAt is the only Int field, so a non-numeric JSON value there makes Gson parsing
 * fail.
 */
data class DeveloperInfo(
    @SerializedName("developer_logo")
    var developerLogo: String? = null,
    @SerializedName("developer_name")
    var developerName: String? = null,
    @SerializedName("developer_address")
    var developerAddress: String? = null,
    @SerializedName("developer_establish_at")
    var developerEstablishAt: Int? = null,
    @SerializedName("company_type")
    var companyType: String? = null,
    @SerializedName("developer_phone")
    var developerPhone: String? = null,
    @SerializedName("developer_email")
    var developerEmail: String? = null,
    @SerializedName("footer")
    var footer: String? = null

)
