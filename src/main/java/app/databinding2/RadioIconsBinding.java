/*
 * Declares the abstract binding for a radio icon view: a standard image, a custom image and the
 * ConstraintLayout that contains them. It stores each view passed to the constructor in a final
 * field.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RadioIconsBinding extends ViewDataBinding {

    public final AppCompatImageView radioIcon;
    public final AppCompatImageView radioCustomIcon;
    public final ConstraintLayout rootLayout;

    protected RadioIconsBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView radioIcon, AppCompatImageView radioCustomIcon, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.radioIcon = radioIcon;
        this.radioCustomIcon = radioCustomIcon;
        this.rootLayout = rootLayout;
    }

}
