/*
 * Groups sign-in related settings mapped from JSON keys; only the dialog field is non-nullable.
 */
package com.melnotix.model.appUpgrade

import com.google.gson.annotations.SerializedName

class AuthConfig(
    @SerializedName("proniaga_dialog") val proniagaDialog: ProNiagaDialog,
    @SerializedName("autologout") val autoLogout: Boolean?,
    @SerializedName("migration") val migration: Boolean?,
    @SerializedName("2fa_dialog") val otpDialog: OtpDialog?,
    @SerializedName("signin") val signInConfig: SignInConfig?,
    @SerializedName("rate_limit") val rateLimitConfig: RateLimitConfig?,
) {
    /**
     * The no-argument form supplies an empty ProNiagaDialog and leaves every optional section
     * null.
     */
    constructor() : this(ProNiagaDialog(), null, null, null, null, null)
}
