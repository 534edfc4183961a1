/*
 * Holds typed, final references to the views of an input form row: a title, a Material text field,
 * a quick-select area with a TagLayout, tooltip and validation texts, and a shimmer container.
 * InsertAdFormBindingImpl finds each view in the inflated tree and passes it to the protected
 * constructor. The constructor stores each view once, so callers use these fields instead of
 * looking views up by id.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InsertAdFormBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout containerView;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText editText;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.Group quickSelectGroup;
    @NonNull
    public final android.widget.LinearLayout quickSelectView;
    @NonNull
    public final View shimmerContainer;
    @NonNull
    public final com.melnotix.my.activities.TagLayout tagLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tooltipView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFrequentlyTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView validationText;
    /**
     * Every view arrives already resolved, and nothing is looked up here. localFieldCount goes
     * unchanged to ViewDataBinding. InsertAdFormBindingImpl passes 0 because it observes no
     * fields.
     */
    protected InsertAdFormBinding(
            @NonNull final Object bindingComponent, @NonNull final View root,
            final int localFieldCount, @NonNull final android.widget.LinearLayout containerView,
            @NonNull final com.google.android.material.textfield.TextInputEditText editText,
            @NonNull final com.google.android.material.textfield.TextInputLayout inputLayout,
            @NonNull final androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            @NonNull final androidx.constraintlayout.widget.Group quickSelectGroup,
            @NonNull final android.widget.LinearLayout quickSelectView,
            @NonNull final View shimmerContainer,
            @NonNull final com.melnotix.my.activities.TagLayout tagLayout,
            @NonNull final androidx.appcompat.widget.AppCompatTextView titleView,
            @NonNull final androidx.appcompat.widget.AppCompatTextView tooltipView,
            @NonNull final androidx.appcompat.widget.AppCompatTextView tvFrequentlyTitle,
            @NonNull final androidx.appcompat.widget.AppCompatTextView validationText) {
        // ViewDataBinding must be set up first. Each field below is final and is assigned exactly
        // once after that.
        super(bindingComponent, root, localFieldCount);
        this.containerView = containerView;
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.rootLayout = rootLayout;
        this.quickSelectGroup = quickSelectGroup;
        this.quickSelectView = quickSelectView;
        this.shimmerContainer = shimmerContainer;
        this.tagLayout = tagLayout;
        this.titleView = titleView;
        this.tooltipView = tooltipView;
        this.tvFrequentlyTitle = tvFrequentlyTitle;
        this.validationText = validationText;
    }
}
