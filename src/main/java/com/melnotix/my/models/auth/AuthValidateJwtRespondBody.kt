/*
 * JWT validation response holding Data and Meta, with no defaults.
 */
package com.melnotix.my.models.auth

data class AuthValidateJwtRespondBody(
    val `data`: Data,
    val meta: Meta
)
