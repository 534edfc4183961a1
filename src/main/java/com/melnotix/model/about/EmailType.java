/*
 * Each of the four constants carries a fixed lowercase string returned by getValue, and
 * EMAIL_SUPPORT's value is "support" rather than its name.
 */
package com.melnotix.model.about;

public enum EmailType {
    EMAIL_TYPE("email_type"),
    EMAIL_SUPPORT("support"),
    EMAIL_REPORT("report"),
    EMAIL_ADVERTISE("email_advertise");

    private final String value;

    private EmailType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
