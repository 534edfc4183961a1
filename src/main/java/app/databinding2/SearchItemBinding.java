/*
 * Holds typed, final references to the views of a search result item: an icon, a spacer view, a
 * title, a subtitle and the root ConstraintLayout. SearchItemBindingImpl resolves them and passes
 * them to the protected constructor, which stores each once.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imvIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSearchSubtitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSearchTitle;
    @NonNull
    public final View vMarginIcon;
    /**
     * All five views must be non-null. localFieldCount is forwarded unchanged to ViewDataBinding,
     * and SearchItemBindingImpl passes 0.
     */
    protected SearchItemBinding(
            @NonNull final Object bindingComponent, @NonNull final View root,
            final int localFieldCount, @NonNull final androidx.appcompat.widget.AppCompatImageView imvIcon,
            @NonNull final androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            @NonNull final androidx.appcompat.widget.AppCompatTextView tvSearchSubtitle,
            @NonNull final androidx.appcompat.widget.AppCompatTextView tvSearchTitle,
            @NonNull final View vMarginIcon) {
        // The base constructor runs first, then each final field is assigned once.
        super(bindingComponent, root, localFieldCount);
        this.imvIcon = imvIcon;
        this.rootLayout = rootLayout;
        this.tvSearchSubtitle = tvSearchSubtitle;
        this.tvSearchTitle = tvSearchTitle;
        this.vMarginIcon = vMarginIcon;
    }
}
