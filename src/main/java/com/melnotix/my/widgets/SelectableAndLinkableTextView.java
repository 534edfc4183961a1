/*
 * Extends AppCompatTextView to repair lost selections and guard touch handling. When the selection
 * is cleared (either end is -1), onSelectionChanged puts the caret back at the start of spannable
 * text. A counter caps how often that can happen, because setting the selection can call back into
 * the same method. On a new touch, dispatchTouchEvent clears a non-empty selection by resetting
 * the text before passing the event on. Both paths log IndexOutOfBoundsException and
 * StackOverflowError and carry on.
 */
package com.melnotix.my.widgets;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.fenlavan.utils.Log;

public class SelectableAndLinkableTextView extends AppCompatTextView {

    private final int MAX_AUTO_SELECT = 20;
    /**
     * Only ever incremented, never reset. Because the check is <= 20, at most 21 automatic resets
     * (counts 0 through 20) happen over the view's lifetime.
     */
    private int autoSelectCount = 0;

    public SelectableAndLinkableTextView(final Context context) {
        super(context);
    }

    public SelectableAndLinkableTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableAndLinkableTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(final int selStart, final int selEnd) {
        // A real range or caret goes to the superclass unchanged; only the cleared case is
        // repaired here.
        if (selStart != -1 && selEnd != -1) {
            super.onSelectionChanged(selStart, selEnd);
        } else if (autoSelectCount <= MAX_AUTO_SELECT) {
            try {
                CharSequence text = getText();
                // Empty or non-spannable text has no position to select, so nothing is done.
                if (text instanceof Spannable && text.length() > 0) {
                    // make a selection, note sometime this will call onSelectionChanged() again,
                    // so we need to track count in case any StackOverflowError
                    Selection.setSelection((Spannable) text, 0, 0);
                    autoSelectCount++;
                }
            } catch (IndexOutOfBoundsException | StackOverflowError e) {
                Log.e(e);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        try {
            final int startSel = getSelectionStart();
            final int endSel = getSelectionEnd();
            // Only a range with different ends counts as a selection; a plain caret does not
            // trigger the reset.
            if (startSel != endSel) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    final CharSequence text = getText();
                    // Setting null and then the same text again is how the current selection gets
                    // dropped before the touch is handled.
                    setText(null);
                    setText(text);
                }
            }
            return super.dispatchTouchEvent(event);
        } catch (IndexOutOfBoundsException | StackOverflowError e) {
            Log.e(e);
            // Reporting the event as consumed stops a failed touch from being passed further.
            return true;
        }
    }
}
