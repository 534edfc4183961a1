/*
 * Three optional error messages whose property names serve directly as the JSON keys.
 */
package com.melnotix.model.appUpgrade

data class RateLimitConfig(
    var forgot_password_error_message: String?,
    var signin_error_message: String?,
    var delete_ad_error_message: String?
) {
    constructor() : this (null, null, null)
}
