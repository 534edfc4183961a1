/*
 * Spinner that lets the user tick several entries in a dialog, then shows the chosen ones,
 * comma-joined, as its single closed item. setItems must run before a click or setError, since
 * both read items and selected. A click opens a multi-choice dialog that edits a copy of selected,
 * and only OK copies it back through update. update rebuilds a one-item
 * ErrorDisplayableCustomArrayAdapter carrying the current error. The listener hears both OK and
 * every toggle press.
 */
package com.fenlavan.widgets;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.melnotix.my.R;

public class MultiSpinner extends Spinner {

    private MultiSpinnerListener listener;
    private String[] items;
    private boolean[] selected;
    private String defaultText;
    private int textLayoutResource;
    private int textViewId;
    /**
     * Kept across dialog openings: true means the toggle next ticks everything, false that it
     * clears everything.
     */
    private boolean inSelectAllMode = true;
    private CharSequence errorMsg;


    public MultiSpinner(Context context) {
        super(context);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Copies the caller's array and reads selected[i] for each index of items, so it needs at
     * least items.length entries. For items A, B, C with true, false, true the text is "A, C";
     * with nothing ticked, defaultText shows.
     */
    private void update(boolean[] selected) {
        //set selected
        this.selected = new boolean[selected.length];
        System.arraycopy(selected, 0, this.selected, 0, selected.length);

        //build text view
        String spinnerText;
        StringBuffer spinnerBuffer = new StringBuffer();
        boolean first = true;
        for (int i = 0; i < items.length; i++) {
            if (selected[i]) {
                if (!first) spinnerBuffer.append(", ");
                spinnerBuffer.append(items[i]);
                first = false;
            }
        }

        if (spinnerBuffer.length() > 0) spinnerText = spinnerBuffer.toString();
        else spinnerText = defaultText;

        //update spinner
        ErrorDisplayableCustomArrayAdapter<String> adapter = new ErrorDisplayableCustomArrayAdapter<>(
                getContext(), textLayoutResource, textViewId, new String[] {spinnerText});
        adapter.setError(errorMsg);
        // Replacing the adapter is how both the new text and the error reach the closed view.
        setAdapter(adapter);
    }

    @Override
    public boolean performClick() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MudahDialogStyle);
        // The dialog edits only this copy, so leaving it without OK keeps selected unchanged.
        final boolean[] temp = new boolean[selected.length];
        System.arraycopy(selected, 0, temp, 0, selected.length);
        builder.setMultiChoiceItems(items, temp, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    temp[which] = true;
                } else {
                    temp[which] = false;
                }
            }
        });
        builder.setTitle(getPrompt());
        // Null listeners here, with real ones set on the Buttons after show, replace the dialog's
        // default handling, which would dismiss it on every press. This lets the toggle keep the
        // dialog open.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(inSelectAllMode ? R.string.select_all : R.string.deselect_all, null);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        update(temp);
                        if (listener != null) {
                            // The listener gets the dialog's temp array itself, which later
                            // toggles keep changing.
                            listener.onItemsSelected(temp);
                        }
                        alertDialog.dismiss();
                    }

                });
                final Button toggleButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                toggleButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // check or uncheck all
                        final ListView list = alertDialog.getListView();
                        for (int i = 0; i < list.getCount(); i++) {
                            // Ticks or clears every row in temp and in the visible list, but the
                            // spinner text changes only on OK.
                            temp[i] = inSelectAllMode;
                            list.setItemChecked(i, inSelectAllMode);
                        }
                        if (listener != null) {
                            listener.onItemsSelected(temp);
                        }

                        // switch mode/text
                        inSelectAllMode = !inSelectAllMode;
                        if (inSelectAllMode) {
                            toggleButton.setText(R.string.select_all);
                        } else {
                            toggleButton.setText(R.string.deselect_all);
                        }
                    }
                });

            }

        });
        alertDialog.show();
        return true;
    }

    public void setItems(String[] items, boolean[] selected, String allText, int textLayoutResource, int textViewId, MultiSpinnerListener listener) {
        this.items = items;
        this.listener = listener;
        this.defaultText = allText;
        this.textLayoutResource = textLayoutResource;
        this.textViewId = textViewId;

        update(selected);
    }

    public void setError(CharSequence errorMsg) {
        this.errorMsg = errorMsg;
        update(selected);
    }

    public static interface MultiSpinnerListener {
        public void onItemsSelected(boolean[] selected);
    }
}
