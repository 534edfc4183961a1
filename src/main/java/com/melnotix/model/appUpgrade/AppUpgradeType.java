/*
 * Three upgrade kinds, each paired with a fixed string from getValue; for example, FORCE_UPGRADE
 * gives "force_upgrade".
 */
package com.melnotix.model.appUpgrade;

public enum AppUpgradeType {
    FORCE_UPGRADE("force_upgrade"),
    OPTIONAL_UPGRADE("optional_upgrade"),
    NOTHING("nothing");

    private final String value;

    private AppUpgradeType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
