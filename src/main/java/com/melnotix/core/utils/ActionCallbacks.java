/*
 * A callback pair for reacting when something is shown and when it is hidden.
 */
package com.melnotix.core.utils;

public interface ActionCallbacks {

    void onShow();

    void onHide();
}
