/*
 * Abstract base that only exposes the root LinearLayout passed by a subclass constructor as a
 * public final field, handing the other arguments to ViewDataBinding.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBinding extends ViewDataBinding  {

    public final android.widget.LinearLayout layoutRoot;

    protected LinearLayoutBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout layoutRoot) {
        super(bindingComponent, root, localFieldCount);
        this.layoutRoot = layoutRoot;
    }
}
