/*
 * Immutable pair of a title and a body string, both set once by the constructor and read only
 * through getters; neither is checked, so either may be null.
 */
package com.melnotix.model.carwarranty;

public final class WarrantyResponseAttributes {

    private final String title;

    private final String body;

    public WarrantyResponseAttributes(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getTitle() {
        return this.title;
    }
}
