/*
 * A callback pair for reacting when something starts and when it stops.
 */
package com.melnotix.core.utils;

public interface StateCallbacks {

    void onStart();

    void onStop();
}
