/*
 * Holds two text views of a layout as fields; the constructor stores them after the base
 * ViewDataBinding is set up, and a subclass decides which views they are.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class DualTextBinding extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    protected DualTextBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , TextView firstText
        , TextView secondText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
