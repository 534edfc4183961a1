/*
 * Holds an icon image view and a text label of a layout as fields; the constructor sets them once,
 * after ViewDataBinding is initialised with the component, root and local field count.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public abstract class ImageTextBinding extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView label;

    protected ImageTextBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , AppCompatImageView icon
        , TextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
    }
}
