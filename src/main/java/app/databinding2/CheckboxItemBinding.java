/*
 * Declares the abstract binding for a checkbox row, holding final references to its barrier,
 * checkbox, container and three text views. The constructor passes the component, root and
 * observed-field count to ViewDataBinding and stores the views it is given. Which layout view
 * lands in each field is decided by the subclass that builds the bindings array.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CheckboxItemBinding extends ViewDataBinding {

    public final Barrier barrier;
    public final AppCompatCheckBox checkBox;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView tooltipText;

    protected CheckboxItemBinding(Object bindingComponent, View root, int localFieldCount, Barrier barrier, AppCompatCheckBox checkBox, ConstraintLayout contentLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView tooltipText) {
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.checkBox = checkBox;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tooltipText = tooltipText;
    }

}
