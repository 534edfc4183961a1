/*
 * Paired callbacks signalling when a prompt is shown and when it is hidden.
 */
package app.favourite;

public interface UpgradePromptListener {
    void onShow();

    void onHide();
}
