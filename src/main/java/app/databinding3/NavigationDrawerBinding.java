/*
 * Abstract binding for a navigation drawer layout that keeps the NavigationView and the content
 * FrameLayout as final fields, assigned only by the protected constructor.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;

public abstract class NavigationDrawerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final NavigationView navigationView;

    protected NavigationDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NavigationView navigationView, FrameLayout contentContainer) {
        // The constructor's parameter order, navigation view before container, is the order
        // subclasses must pass them in.
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationView = navigationView;
        this.contentContainer = contentContainer;
    }

}
