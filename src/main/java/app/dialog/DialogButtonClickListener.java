/*
 * Adapts a DismissListener to a dialog button callback, forwarding the dialog and the pressed
 * button's index to DialogHelper.dismissAndNotify.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    private final DismissListener dismissListener;

    public DialogButtonClickListener(DismissListener dismissListener) {
        // Stored as given, with no null check here.
        this.dismissListener = dismissListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Every button, whichever it is, goes through DialogHelper.dismissAndNotify.
        DialogHelper.dismissAndNotify(this.dismissListener, dialogInterface, which);
    }
}
