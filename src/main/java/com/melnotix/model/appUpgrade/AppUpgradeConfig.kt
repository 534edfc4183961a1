/*
 * Upgrade prompt settings parsed from JSON, including a nested Screen of pages.
 */
package com.melnotix.model.appUpgrade

import com.google.gson.annotations.SerializedName

class AppUpgradeConfig(
    val title: String,
    val message: String,
    val force: Boolean,
    val version: Int,
    @SerializedName("min_os_version")
    val minOSVersion: Int,
    val enable: Boolean,
    val screen: Screen
) {
    /**
     * Defaults: disabled, not forced, versions 0, empty Screen.
     */
    constructor() : this(
        "",
        "",
        false,
        0,
        0,
        false,
        Screen()
    )
}
