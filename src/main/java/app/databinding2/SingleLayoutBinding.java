/*
 * Holds one typed, final reference, containerLayout, to a LinearLayout. The protected constructor
 * stores it after setting up ViewDataBinding with the given localFieldCount.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout containerLayout;
    protected SingleLayoutBinding(
            @NonNull final Object bindingComponent, @NonNull final View root,
            final int localFieldCount, @NonNull final android.widget.LinearLayout containerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
    }
}
