/*
 * Concrete ActionBarBinding for a toolbar layout: a Toolbar root holding a logo, a main title, a
 * text container with a title and subtitle, and two plain views, gradient_view and
 * red_border_view. It maps eight slots and passes them to the superclass in that class's parameter
 * order. There are no variables, includes or observed fields, so a binding pass only clears
 * dirtyFlags.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class ToolbarBinding extends ActionBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    /**
     * All bits stay set until the first pass; invalidateAll sets the value to 0x1 and
     * executeBindings sets it to 0.
     */
    private long dirtyFlags = -1L;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar_iv_logo, 1);
        viewIds.put(R.id.toolbar_tv_main_title, 2);
        viewIds.put(R.id.toolbar_ll_text_container, 3);
        viewIds.put(R.id.toolbar_tv_title, 4);
        viewIds.put(R.id.toolbar_tv_subtitle, 5);
        viewIds.put(R.id.gradient_view, 6);
        // The highest slot is 7, so mapBindings is sized 8, with the toolbar root at slot 0.
        viewIds.put(R.id.red_border_view, 7);
    }

    public ToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the slots: slots 6 and 7 come first,
        // then the root, logo, container, main title, subtitle (5) and title (4).
        super(bindingComponent, root, 0
                , (View) bindings[6]
                , (View) bindings[7]
                , (Toolbar) bindings[0]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        // The root Toolbar drops its mapping tag before setRootTag links it to this binding.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
