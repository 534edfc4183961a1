/*
 * Auth response pairing Data and Meta, each given a default.
 */
package com.melnotix.my.models.auth

data class AuthRespondBody(
    val `data`: Data = Data(),
    val meta: Meta = Meta(0)
)
