package com.melnotix.model.user

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Reply of the user-detail calls: STATUS, CODE and MSG as in the other account responses, and the
 * user's fields (firstname, lastname, email, ...) under DETAIL as a map keyed by field name.
 */
data class UserDetailResponse(
    @JsonKey("STATUS") val status: String = "",
    @JsonKey("CODE") val code: String = "",
    @JsonKey("MSG") val msg: String = "",
    @JsonKey("DETAIL") val profile: HashMap<String, Any?> = hashMapOf()
)
