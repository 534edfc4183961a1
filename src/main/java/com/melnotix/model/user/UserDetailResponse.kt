package com.melnotix.model.user

import com.google.gson.annotations.SerializedName

/**
 * Reply of the user-detail calls: STATUS, CODE and MSG as in the other account responses, and the
 * user's fields (firstname, lastname, email, ...) under DETAIL as a map keyed by field name.
 */
data class UserDetailResponse(
    @SerializedName("STATUS") val status: String = "",
    @SerializedName("CODE") val code: String = "",
    @SerializedName("MSG") val msg: String = "",
    @SerializedName("DETAIL") val profile: HashMap<String, Any?> = hashMapOf()
)
