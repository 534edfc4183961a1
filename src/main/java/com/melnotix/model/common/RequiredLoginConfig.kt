/*
 * Wraps one non-null string read from the JSON key required_login_category_for_adreply.
 */
package com.melnotix.model.common

import com.google.gson.annotations.SerializedName

data class RequiredLoginConfig(
    @SerializedName("required_login_category_for_adreply") var requiredLoginCategoryForAdReply: String
)
