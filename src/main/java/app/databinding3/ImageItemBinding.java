/*
 * Exposes the single image view of its layout through a final field, which a subclass fills in
 * from the inflated view.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageItemBinding extends ViewDataBinding {

    protected ImageItemBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView image
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }

    public final android.widget.ImageView image;
}
