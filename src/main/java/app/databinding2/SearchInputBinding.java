/*
 * Holds typed, final references to the views of a search input row: two ConstraintLayouts, a
 * Material text field with its layout, a shimmer container and a title. SearchInputBindingImpl2
 * resolves them and passes them to the protected constructor, which stores each once.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchInputBinding extends ViewDataBinding {
    /**
     * This is a ConstraintLayout here, unlike the LinearLayout containerView of
     * InsertAdFormBinding, even though both are resolved from R.id.container_view.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerView;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText editText;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final View shimmerContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    /**
     * localFieldCount is forwarded to ViewDataBinding. SearchInputBindingImpl2 passes 0 because it
     * observes no fields.
     */
    protected SearchInputBinding(
            @NonNull final Object bindingComponent, @NonNull final View root,
            final int localFieldCount, @NonNull final androidx.constraintlayout.widget.ConstraintLayout containerView,
            @NonNull final com.google.android.material.textfield.TextInputEditText editText,
            @NonNull final com.google.android.material.textfield.TextInputLayout inputLayout,
            @NonNull final androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            @NonNull final View shimmerContainer,
            @NonNull final androidx.appcompat.widget.AppCompatTextView titleView) {
        // ViewDataBinding is set up before the final fields are assigned once each.
        super(bindingComponent, root, localFieldCount);
        this.containerView = containerView;
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.rootLayout = rootLayout;
        this.shimmerContainer = shimmerContainer;
        this.titleView = titleView;
    }
}
