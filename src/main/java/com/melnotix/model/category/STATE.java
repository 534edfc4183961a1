/*
 * Maps EXPAND to true and COLLAPSE to false, read back through getState.
 */
package com.melnotix.model.category;

public enum STATE {
    EXPAND(true),
    COLLAPSE(false);

    private final boolean state;

    private STATE(boolean state) {
        this.state = state;
    }

    public final boolean getState() {
        return this.state;
    }
}
