/*
 * Holds typed, final references to four AppCompatTextView views of one layout, named first to
 * fourth, so callers can set their text without looking them up by id. A subclass resolves the
 * views and passes them to the protected constructor, which stores each once.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class QuadTextBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView firstTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView secondTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView thirdTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView fourthTextView;
    /**
     * localFieldCount is forwarded unchanged to ViewDataBinding, and all four views must be
     * non-null.
     */
    protected QuadTextBinding(
            @NonNull final Object bindingComponent, @NonNull final View root,
            final int localFieldCount, @NonNull final androidx.appcompat.widget.AppCompatTextView firstTextView,
            @NonNull final androidx.appcompat.widget.AppCompatTextView secondTextView,
            @NonNull final androidx.appcompat.widget.AppCompatTextView thirdTextView,
            @NonNull final androidx.appcompat.widget.AppCompatTextView fourthTextView) {
        super(bindingComponent, root, localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }
}
