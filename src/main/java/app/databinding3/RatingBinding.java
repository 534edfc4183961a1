/*
 * Holds one RatingBar of a layout as a field; the constructor stores it once ViewDataBinding is
 * initialised with the component, root and field count.
 */
package app.databinding3;

import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

public abstract class RatingBinding extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final RatingBar ratingBar;

    protected RatingBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , RatingBar ratingBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ratingBar = ratingBar;
    }
}
