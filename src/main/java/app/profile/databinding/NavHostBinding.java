/*
 * Exposes the root ConstraintLayout and the FragmentContainerView of a navigation host layout as
 * final fields. It declares no variables, so the binding only supplies view references.
 */
package app.profile.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class NavHostBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final FragmentContainerView navHostFragment;

    protected NavHostBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, FragmentContainerView navHostFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.navHostFragment = navHostFragment;
    }

}
