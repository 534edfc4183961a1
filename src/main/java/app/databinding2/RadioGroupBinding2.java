/*
 * Holds typed, final references to the views of a form row built around a RadioImageGroup. The row
 * also has a HorizontalScrollView, a title, a tooltip, a validation text and a shimmer container.
 * RadioGroupBindingImpl2 finds each view in the inflated tree and passes it to the protected
 * constructor, which stores it once.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding2 extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout containerView;
    @NonNull
    public final android.widget.HorizontalScrollView horizontalScroll;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The RadioImageGroup the row is built around. RadioGroupBindingImpl2 fills it from slot 5
     * (R.id.radioGroup).
     */
    @NonNull
    public final com.melnotix.insertad.components.RadioImageGroup radioGroup;
    @NonNull
    public final View shimmerContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tooltipView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView validationText;
    /**
     * The views come in already resolved. localFieldCount goes unchanged to ViewDataBinding, and
     * RadioGroupBindingImpl2 passes 0 because it observes nothing.
     */
    protected RadioGroupBinding2(
            @NonNull final Object bindingComponent, @NonNull final View root,
            final int localFieldCount, @NonNull final android.widget.LinearLayout containerView,
            @NonNull final android.widget.HorizontalScrollView horizontalScroll,
            @NonNull final androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            @NonNull final com.melnotix.insertad.components.RadioImageGroup radioGroup,
            @NonNull final View shimmerContainer,
            @NonNull final androidx.appcompat.widget.AppCompatTextView titleView,
            @NonNull final androidx.appcompat.widget.AppCompatTextView tooltipView,
            @NonNull final androidx.appcompat.widget.AppCompatTextView validationText) {
        // The base constructor runs first, and each final field is then assigned exactly once.
        super(bindingComponent, root, localFieldCount);
        this.containerView = containerView;
        this.horizontalScroll = horizontalScroll;
        this.rootLayout = rootLayout;
        this.radioGroup = radioGroup;
        this.shimmerContainer = shimmerContainer;
        this.titleView = titleView;
        this.tooltipView = tooltipView;
        this.validationText = validationText;
    }
}
