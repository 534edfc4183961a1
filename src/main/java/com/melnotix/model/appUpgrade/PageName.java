/*
 * Pairs each of nine page constants with a fixed string from getValue. MY_ADS gives "myads" with
 * no underscore, unlike SAVED_SEARCH's "saved_search", so the string cannot be rebuilt by
 * lowercasing the name.
 */
package com.melnotix.model.appUpgrade;

public enum PageName {
    INSERT_AD("insert_ad"),
    LISTING("listing"),
    HOMEPAGE("homepage"),
    ADVIEW("adview"),
    CHAT("chat"),
    FAVOURITE("favourite"),
    SAVED_SEARCH("saved_search"),
    MY_ADS("myads"),
    EMPTY("");

    private final String value;

    private PageName(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
