package com.melnotix.model.appUpgrade

import com.google.gson.annotations.SerializedName as c_2

class AuthConfig(
    @c_2("proniaga_dialog") val proniagaDialog: ProNiagaDialog,
    @c_2("autologout") val autoLogout: Boolean?,
    @c_2("migration") val migration: Boolean?,
    @c_2("2fa_dialog") val otpDialog: OtpDialog?,
    @c_2("signin") val signInConfig: SignInConfig?,
    @c_2("rate_limit") val rateLimitConfig: RateLimitConfig?,
) {
    /**
     * The no-arg form keeps proniagaDialog non-null with empty strings; other settings are null.
     */
    constructor() : this(ProNiagaDialog(), null, null, null, null, null)
}
