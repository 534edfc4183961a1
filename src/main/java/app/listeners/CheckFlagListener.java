/*
 * Callback reporting, for each value key, a change to a boolean flag or to its enabled state.
 */
package app.listeners;

public interface CheckFlagListener {

    void onFlagChanged(String valueKey, boolean value);

    void onEnabledChanged(String valueKey, boolean value);
}
