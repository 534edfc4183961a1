package app.dialog;

import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public DialogButtonClickListener(DismissListener dismissListener) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every button, whatever its index i, goes through DialogHelper.dismissAndNotify.
        DialogHelper.dismissAndNotify(null, dialogInterface, i);
    }
}
