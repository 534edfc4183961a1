/*
 * Binds the verified badge layout to ProfileVerifiedBinding without variables. The public
 * constructor maps two slots: slot 0 is the root ConstraintLayout and slot 1 the ivVerified icon.
 * The private constructor passes the icon up, keeps the root in mRootView, clears its tag and
 * registers the binding on the root. executeBindings sets no views; it only clears the dirty flag
 * that invalidateAll set.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class VerifiedBadgeBinding extends ProfileVerifiedBinding {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.ivVerified, 1);
	}

	/**
	 * Used only to clear the root's tag during construction; the superclass never receives the
	 * root layout.
	 */
	private final ConstraintLayout mRootView;
	private long mDirtyFlags = -1L;

	public VerifiedBadgeBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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

	private VerifiedBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] listOfObjects) {
		super(bindingComponent, root, 0,
				(AppCompatImageView) listOfObjects[1]);

		this.mRootView = (ConstraintLayout) listOfObjects[0];
		this.mRootView.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

}
