/*
 * A single no-argument callback that DialogButtonClickListener hands to DialogHelper on every
 * button press.
 */
package app.dialog;

public interface DismissListener {
    void onDismiss();
}
