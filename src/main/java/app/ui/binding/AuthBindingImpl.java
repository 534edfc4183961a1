/*
 * Concrete binding for that layout. It resolves every view once at construction and afterwards
 * tracks only whether a rebind is pending. The static id table tells mapBindings which array slot
 * each view id fills. The private constructor casts those slots into the base fields.
 * invalidateAll, executeBindings and hasPendingBindings share one dirty flag under the instance
 * lock. executeBindings writes nothing to the views; it only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class AuthBindingImpl extends AuthBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view, so the
   * ids use slots 1 to 7.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.toolbar_action_title, 2);
    sViewsWithIds.put(R.id.pbLoading, 3);
    sViewsWithIds.put(R.id.signing_in, 4);
    sViewsWithIds.put(R.id.sv_auth, 5);
    sViewsWithIds.put(R.id.authTab, 6);
    sViewsWithIds.put(R.id.authViewPager, 7);
  }

  // views
  private final ConstraintLayout mboundView0;

  // -1 until the first invalidation, then 1 while bindings are pending
  private long mDirtyFlags = -1L;

  public AuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The size 8 is the root slot plus the seven ids in the table. sIncludes is null, so no
    // included layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private AuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means no observable fields are registered. The casts follow the base
    // constructor's parameter order, not slot order: authTab comes from slot 6 and toolbar from
    // slot 1. A slot holding another view type throws ClassCastException here.
    super(bindingComponent, root, 0
        , (com.google.android.material.tabs.TabLayout) bindings[6]
        , (androidx.viewpager2.widget.ViewPager2) bindings[7]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ScrollView) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root ConstraintLayout's tag; setRootTag then associates this binding with the
    // root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This must follow super() and the root setup; it leaves the flag at 1 so hasPendingBindings()
    // returns true until executeBindings() runs.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no local fields registered, this path never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag under the lock makes hasPendingBindings() return false afterwards.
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
    // requestRebind runs after the lock is released, so scheduling the rebind never holds this
    // instance's monitor.
    requestRebind();
  }
}
