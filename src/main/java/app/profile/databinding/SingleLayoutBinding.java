/*
 * Base binding for a layout whose only mapped view is its root. It holds no fields or variables.
 */
package app.profile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleLayoutBinding extends ViewDataBinding {

    protected SingleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
