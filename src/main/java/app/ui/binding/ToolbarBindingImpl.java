/*
 * Concrete binding for the toolbar layout, whose root is a LinearLayout. mapBindings fills a
 * seven-slot array from the static id table, and the private constructor casts slots 1 to 6 into
 * the base fields. After construction, invalidateAll, executeBindings and hasPendingBindings only
 * set, clear and read one dirty flag under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class ToolbarBindingImpl extends ToolbarBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives the six view ids slots 1 to 6. Slot 0 is the root LinearLayout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.toolbar_iv_logo, 2);
    sViewsWithIds.put(R.id.toolbar_tv_main_title, 3);
    sViewsWithIds.put(R.id.toolbar_ll_text_container, 4);
    sViewsWithIds.put(R.id.toolbar_tv_title, 5);
    sViewsWithIds.put(R.id.btn_clear_all, 6);
  }

  // views
  private final LinearLayout mboundView0;

  // -1 until the first invalidation, then 1 while bindings are pending
  private long mDirtyFlags = -1L;

  public ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root plus six table ids. No included layouts are mapped, since sIncludes is
    // null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the base constructor's order: btnClearAll comes from slot 6, toolbar from 1 and
    // toolbarLlTextContainer from 4. A type mismatch throws ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root LinearLayout's tag; setRootTag then associates this binding with the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last so the dirty flag is 1 once construction ends, and hasPendingBindings() reports
    // true until executeBindings() zeroes it.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are registered, so this never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind runs after the lock is released.
    requestRebind();
  }
}
