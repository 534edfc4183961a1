/*
 * Holds a single total count, fixed once the constructor sets it.
 */
package com.melnotix.my.models.auth;

public final class Meta {
    private final int total;

    public Meta(int total) {
        this.total = total;
    }

    public final int getTotal() {
        return this.total;
    }
}
