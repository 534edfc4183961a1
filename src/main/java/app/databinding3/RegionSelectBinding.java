/*
 * Binds the region selection layout to ButtonsRecyclerBinding without variables. The public
 * constructor maps seven slots: slot 0 is the root RelativeLayout, and slots 1 to 6 are the title,
 * recycler, divider and three option buttons, found by id. The private constructor hands them up
 * in the super constructor's order, clears the root's tag and registers the binding on the root.
 * Dirty tracking is one flag, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

public class RegionSelectBinding extends ButtonsRecyclerBinding {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.recycler_view_region, 2);
		sViewsWithIds.put(R.id.divider, 3);
		sViewsWithIds.put(R.id.option_deselect_all, 4);
		sViewsWithIds.put(R.id.option_select_all, 5);
		sViewsWithIds.put(R.id.option_ok, 6);
	}

	private final RelativeLayout mRootView;
	private long mDirtyFlags = -1L;

	public RegionSelectBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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
			// Uses bit 2 as its single flag; executeBindings clears all bits at once.
			this.mDirtyFlags = 2L;
		}

		requestRebind();
	}

	private RegionSelectBinding(DataBindingComponent bindingComponent, View root, Object[] listOfObjects) {
		// The order runs divider (slot 3), deselect-all (4), ok (6), select-all (5), recycler (2),
		// title (1).
		super(bindingComponent, root, 0,
				(View) listOfObjects[3], (Button) listOfObjects[4],
				(Button) listOfObjects[6], (Button) listOfObjects[5],
				(RecyclerView) listOfObjects[2], (TextView) listOfObjects[1]);

		this.mRootView = (RelativeLayout) listOfObjects[0];
		this.mRootView.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

}
