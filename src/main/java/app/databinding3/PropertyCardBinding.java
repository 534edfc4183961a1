/*
 * Binds a property card layout to PropLandingGridItemBinding without variables. The public
 * constructor maps four slots: slot 0 is the root ConstraintLayout, and slots 1 to 3 are the cover
 * image, price and subject, found by id. The private constructor passes them up in slot order,
 * clears the container's tag and registers the binding on the root. executeBindings sets no views;
 * it only clears the flag that invalidateAll set, which hasPendingBindings reads.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.melnotix.my.R;

public class PropertyCardBinding extends PropLandingGridItemBinding {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.ivPropCoverImage, 1);
		sViewsWithIds.put(R.id.tvPrice, 2);
		sViewsWithIds.put(R.id.tvSubject, 3);
	}

	/**
	 * Begins at -1 so the binding counts as pending; the constructor's invalidateAll then sets it
	 * to 1.
	 */
	private long mDirtyFlags = -1L;

	public PropertyCardBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

	private PropertyCardBinding(DataBindingComponent bindingComponent, View root, Object[] listOfObjects) {
		super(bindingComponent, root, 0,
				(ConstraintLayout) listOfObjects[0], (ShapeableImageView) listOfObjects[1],
				(AppCompatTextView) listOfObjects[2], (AppCompatTextView) listOfObjects[3]);

		this.container.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

}
