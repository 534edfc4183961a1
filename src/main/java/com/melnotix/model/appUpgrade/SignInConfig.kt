/*
 * Sign-in enable flag and optional tooltips; defaults to disabled with null text.
 */
package com.melnotix.model.appUpgrade

data class SignInConfig(
    var enable: Boolean = false,
    var tooltips: String?
) {
    constructor() : this(false, null)
}
