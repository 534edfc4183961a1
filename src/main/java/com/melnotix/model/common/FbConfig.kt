/*
 * Dummy email domain setting, mapped by Gson from the "dummy_email_domain" key.
 */
package com.melnotix.model.common

import com.google.gson.annotations.SerializedName

data class FbConfig(
    @SerializedName("dummy_email_domain")
    var dummyEmailDomain: String
)
