/*
 * Binds the ad list screen: a RelativeLayout root holding a loading indicator, a not-found view, a
 * recycler list and an included connection-lost layout. Static tables tell mapBindings where each
 * view sits in a five-slot array. The constructor passes those slots to the superclass and
 * registers the included binding as a child. No values of its own are bound here; the dirty flags
 * only track whether a rebind is pending, and each pass is forwarded to the child binding.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

import corebinding.ConnectionLostBinding2;

public class AdListBinding extends AdViewPagerBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, whose include of connection_lost is placed in slot 1; slots 2 to 4 are
    // the views found by id below.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"connection_lost"}, new int[] {1}, new int[] {R.layout.connection_lost});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.adviewLoading, 2);
    sViewsWithIds.put(R.id.adNotExist, 3);
    sViewsWithIds.put(R.id.recycler_ads, 4);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final RelativeLayout rootLayout3;

  public AdListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AdListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[3]
        , (ConnectionLostBinding2) bindings[1]
        , (ProgressBar) bindings[2]
        , (RecyclerView) bindings[4]
        );
    // Registering the included binding routes its changes to onFieldChange as local field 0 and
    // lets it be rebound together with this one.
    this.setContainedBinding(this.loadingBinding);
    this.rootLayout3 = (RelativeLayout) bindings[0];
    this.rootLayout3.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x2 marks a full rebind; any nonzero value makes hasPendingBindings report true
        // until executeBindings clears it.
        mDirtyFlags = 0x2L;
    }
    loadingBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (loadingBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLoadingBinding((ConnectionLostBinding2) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoadingBinding(ConnectionLostBinding2 object, int fieldId) {
    if (fieldId == app.res.BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(loadingBinding);
  }

  /* flag mapping
    flag 0 (0x1L): loadingBinding
    flag 1 (0x2L): null
  flag mapping end*/
}
