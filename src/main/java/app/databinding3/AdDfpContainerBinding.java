/*
 * Binds the item_ad_dfp layout, whose only view is a FrameLayout, to ItemAdDfpBinding. The public
 * constructor maps the root into a one-slot array. The private one passes slot 0 up as
 * adContainer, clears its tag, registers the binding on the root and invalidates everything. There
 * are no variables or observed fields, so executeBindings only clears the flag that invalidateAll
 * set, and hasPendingBindings reads it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdDfpContainerBinding extends ItemAdDfpBinding {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;

	/**
	 * Any nonzero value means a binding is pending; the constructor's invalidateAll replaces the
	 * starting -1 with 1.
	 */
	private long mDirtyFlags = -1L;

	public AdDfpContainerBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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
		synchronized (this) {
			this.mDirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 1L;
		}

		requestRebind();
	}

	private AdDfpContainerBinding(DataBindingComponent bindingComponent, View root, Object[] listOfObjects) {
		super(bindingComponent, root, 0,
				(FrameLayout) listOfObjects[0]);

		this.adContainer.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

}
