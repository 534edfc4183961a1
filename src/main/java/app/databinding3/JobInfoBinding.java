/*
 * Connects a job-details layout of text views and two tables to its base class, with no variables
 * or expressions to evaluate. The public constructor has the library scan the view into nine
 * slots: slot 0 is the root LinearLayout and 1 to 8 are the views listed by id. The private
 * constructor hands them to the superclass and also keeps the root. invalidateAll sets one dirty
 * bit, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class JobInfoBinding extends AdViewJobDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbers here are slots in the mapBindings array and must stay below the count of 9
        // passed in the constructor.
        sViewsWithIds.put(R.id.tv_job_description, 1);
        sViewsWithIds.put(R.id.tv_jobs_info, 2);
        sViewsWithIds.put(R.id.tl_job_info, 3);
        sViewsWithIds.put(R.id.tv_other_benefits, 4);
        sViewsWithIds.put(R.id.tv_other_benefits_value, 5);
        sViewsWithIds.put(R.id.tv_company_info, 6);
        sViewsWithIds.put(R.id.tl_company_info, 7);
        sViewsWithIds.put(R.id.llDescriptionParam, 8);
    }

    private final LinearLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public JobInfoBinding(DataBindingComponent bindingComponent, View view) {
        // 9 covers the root slot plus the eight ids above, so the highest index used is 8.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private JobInfoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go in superclass parameter order, 0, 7, 3, 6, 1, 2, 4, 5, not slot order. The two
        // TableLayouts and five TextViews share types, so a swapped index compiles but binds the
        // wrong view.
        super(bindingComponent, view, 0, (LinearLayout) bindings[0], (android.widget.TableLayout) bindings[7], (android.widget.TableLayout) bindings[3], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5]);
        // Slot 0 goes to the superclass and is also kept here as the root.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        // Leaves one dirty bit pending, so a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
