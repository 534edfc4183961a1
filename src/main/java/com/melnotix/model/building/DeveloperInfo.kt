package com.melnotix.model.building

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every key is optional and stays null when missing; developerEstablishAt is read as a number, not
 * text.
 */
data class DeveloperInfo(
    @JsonKey("developer_logo")
    var developerLogo: String? = null,
    @JsonKey("developer_name")
    var developerName: String? = null,
    @JsonKey("developer_address")
    var developerAddress: String? = null,
    @JsonKey("developer_establish_at")
    var developerEstablishAt: Int? = null,
    @JsonKey("company_type")
    var companyType: String? = null,
    @JsonKey("developer_phone")
    var developerPhone: String? = null,
    @JsonKey("developer_email")
    var developerEmail: String? = null,
    @JsonKey("footer")
    var footer: String? = null

)
