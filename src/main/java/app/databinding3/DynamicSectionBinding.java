/*
 * Binds the dynamic section layout to TitleAndListBinding and accepts one variable, data. The
 * public constructor maps five slots: slot 0 is the root ConstraintLayout, and slots 1 to 4 are
 * found by id. The private constructor passes those slots up, clears the container's tag and
 * registers the binding on the root. executeBindings sets no views; it only clears the dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.model.homepage.Data;
import com.melnotix.my.R;

public class DynamicSectionBinding extends TitleAndListBinding {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.tvLearnMore, 1);
		sViewsWithIds.put(R.id.tvDynamicTitle, 2);
		sViewsWithIds.put(R.id.tvSubTitle, 3);
		sViewsWithIds.put(R.id.rvDynamic, 4);
	}

	private long mDirtyFlags = -1L;

	public DynamicSectionBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

  /**
   * Returns true only for the data id, after handing the value to setData; any other id returns
   * false and stores nothing.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (app.res.BR.data == variableId) {
      setData((Data) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	/**
	 * Only stores the value in mData; it sets no dirty bit and requests no rebind.
	 */
	@Override
	public void setData(Data bindData) {
		this.mData = bindData;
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
			// Bit 2 is the only flag this class sets.
			this.mDirtyFlags = 2L;
		}

		requestRebind();
	}

	private DynamicSectionBinding(DataBindingComponent bindingComponent, View root, Object[] listOfObjects) {
		super(bindingComponent, root, 0,
				(ConstraintLayout) listOfObjects[0], (RecyclerView) listOfObjects[4],
				(AppCompatTextView) listOfObjects[2], (AppCompatTextView) listOfObjects[1],
				(AppCompatTextView) listOfObjects[3]);

		this.container.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

}
