/*
 * Holds the three views of a carousel item: a container, an icon and a label. A concrete binding
 * passes them in after mapping its layout, and this base adds no binding logic.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CarouselItemBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout itemLayout;
    public final AppCompatImageView iconImage;
    public final TextView labelText;

    protected CarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout itemLayout, AppCompatImageView iconImage, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }
}
