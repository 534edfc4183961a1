/*
 * Mutable upgrade status; every field defaults to zero or false when omitted.
 */
package com.melnotix.model.appUpgrade

class AppUpgradeStatus(
    var version: Int = 0,
    var disable: Boolean = false,
    var lastDateTimeInMillis: Long = 0
)
