/*
 * A TextInputEditText that keeps a TextInputLayout handed to it by the caller. Setting that layout
 * also hides its child at index 1, but only when the layout has exactly two children.
 */
package com.melnotix.my.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class CustomTextInputEditText extends TextInputEditText {

    /**
     * Null until setInputLayout runs; setInputLayout needs a non-null layout, since it reads the
     * child count right away.
     */
    private TextInputLayout inputLayout;

    public CustomTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputLayout getInputLayout() {
        return inputLayout;
    }

    public void setInputLayout(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
        // hide the layout's second child
         if (this.inputLayout.getChildCount() == 2){
             (this.inputLayout.getChildAt(1)).setVisibility(View.GONE);
         }
    }


}
