/*
 * Listing categories, each paired with the string getValue returns; NONE takes its string from
 * EventLabel.NONE rather than its own literal.
 */
package app.listing;

import app.analytics.EventLabel;

public enum ListingType {
    SELL("sell"),
    LET("let"),
    ALL("all"),
    NONE(EventLabel.NONE.getValue());

    private final String value;

    ListingType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
