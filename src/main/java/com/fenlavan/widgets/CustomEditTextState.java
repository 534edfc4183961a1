/*
 * EditText that adds the custom state_error drawable state while setStateError(true) holds, so
 * state-list drawables can show an error look.
 */
package com.fenlavan.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.melnotix.my.R;

public class CustomEditTextState extends EditText {
    private static final int[] STATE_ERROR = {R.attr.state_error};
    private boolean stateError = false;

    public CustomEditTextState(Context context) {
        super(context);
    }

    public CustomEditTextState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStateError(boolean isError) {
        this.stateError = isError;
        // Makes the view rebuild its states through onCreateDrawableState, so the change shows at
        // once.
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves extra slots; mergeDrawableStates writes the one STATE_ERROR entry after the
        // superclass's states.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        if (this.stateError) {
            mergeDrawableStates(drawableState, STATE_ERROR);
        }
        return drawableState;
    }

}
