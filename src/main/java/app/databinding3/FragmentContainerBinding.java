/*
 * Holds the included toolbar binding and the FragmentContainerView of a fragment-hosting layout;
 * it has no inflate methods or bound variables, so instances come only through a subclass
 * constructor.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends ViewDataBinding {
    @NonNull
    public final ActionBarBinding toolbarInclude;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ActionBarBinding toolbarInclude,
        @NonNull FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarInclude = toolbarInclude;
        this.fragmentContainer = fragmentContainer;
    }
}
