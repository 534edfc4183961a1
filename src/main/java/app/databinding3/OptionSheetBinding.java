/*
 * Binds the option sheet layout to FilterFragmentBinding without data variables. The public
 * constructor maps eleven slots: slot 0 is the root RelativeLayout, and slots 1 to 10 are the ids
 * in sViewsWithIds. The private constructor reorders the slots to match the super constructor,
 * clears the root's tag and registers the binding on the root. A single dirty flag is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class OptionSheetBinding extends FilterFragmentBinding {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.title_section, 1);
		sViewsWithIds.put(R.id.tv_select_all, 2);
		sViewsWithIds.put(R.id.title_text, 3);
		sViewsWithIds.put(R.id.content_section, 4);
		sViewsWithIds.put(R.id.action_section, 5);
		sViewsWithIds.put(R.id.cancel, 6);
		sViewsWithIds.put(R.id.select, 7);
		sViewsWithIds.put(R.id.snackbar_bar, 8);
		sViewsWithIds.put(R.id.option_error, 9);
		sViewsWithIds.put(R.id.retry, 10);
	}

	private final RelativeLayout mRootView;
	/**
	 * Any nonzero value counts as pending; invalidateAll turns the starting -1 into 1.
	 */
	private long mDirtyFlags = -1L;

	public OptionSheetBinding(DataBindingComponent bindingComponent, View root) {
		// The count of 11 covers slot 0 and the ten ids numbered 1 to 10.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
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

	private OptionSheetBinding(DataBindingComponent bindingComponent, View root, Object[] listOfObjects) {
		// For example, R.id.cancel maps to slot 6 and is passed second, as cancelButton, and
		// R.id.retry in slot 10 becomes retryText.
		super(bindingComponent, root, 0,
				(LinearLayout) listOfObjects[5], (Button) listOfObjects[6],
				(RelativeLayout) listOfObjects[4], (TextView) listOfObjects[9],
				(TextView) listOfObjects[10], (Button) listOfObjects[7],
				(LinearLayout) listOfObjects[8], (RelativeLayout) listOfObjects[1],
				(TextView) listOfObjects[3], (TextView) listOfObjects[2]);

		this.mRootView = (RelativeLayout) listOfObjects[0];
		this.mRootView.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

}
