/*
 * Bundles an upgrade type with an optional page, count and version.
 */
package com.melnotix.model.appUpgrade

class AppUpgradeData(
    val appUpgradeType: AppUpgradeType,
    val page: Page?,
    val count: Int?,
    val version: Int?
)
