/*
 * Binds a survey ad card whose one variable, a Boolean, switches which of two pairs of views is
 * visible. setVariable routes that variable id to setSurveyVisible, which stores the value, sets
 * dirty bit 0x1, notifies observers and requests a rebind. executeBindings reads and clears the
 * flags under the lock and applies the visibilities whenever bit 0x1 or 0x2 is set, and
 * invalidateAll sets 0x2 so a full rebind takes the same path.
 */
package app.databinding3;

import com.melnotix.my.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SurveyAdBinding extends AdSurveyBinding {


    private static final IncludedLayouts includedLayouts;
    static {
        includedLayouts = null;
    }
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Slots 5 and 6 come from these ids; slots 0 to 4 come from the views' binding tags, which
        // the constructor clears afterward.
        viewIdMap.put(com.melnotix.my.R.id.clAdSurvey, 5);
        viewIdMap.put(com.melnotix.my.R.id.progressBarSurvey, 6);
    }

    public SurveyAdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 slots: five tagged views and two id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private SurveyAdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.RatingBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.btnSurvey.setTag(null);
        this.ratingResponse.setTag(null);
        this.txtQuestion.setTag(null);
        this.txtSubmit.setTag(null);
        this.txtClose.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (app.res.BR.surveyVisible == variableId) {
            // A value that is not a Boolean throws ClassCastException here.
            setSurveyVisible((Boolean) variable);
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
    @Override
    public void setSurveyVisible(Boolean SurveyVisible) {
        this.surveyVisible = SurveyVisible;
        synchronized(this) {
            // Setting 0x1 before the rebind request makes sure the next pass sees this change even
            // if a pass is already scheduled.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask under the lock means a setter call during the pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean SurveyVisible = this.surveyVisible;
        int ratingBarVisibility = 0;
        int textViewVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // safeUnbox turns null into false, so setSurveyVisible(null) leaves ratingResponse
                // and txtQuestion visible and hides txtSubmit and txtClose.
                boolean surveyVisibleUnboxed = ViewDataBinding.safeUnbox(SurveyVisible);
                if((dirtyFlags & 0x3L) != 0) {
                    if(surveyVisibleUnboxed) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }

            // the rating row and the yes/no answers are shown alternately
            ratingBarVisibility = surveyVisibleUnboxed ? View.GONE : View.VISIBLE;
            textViewVisibility = surveyVisibleUnboxed ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ratingResponse.setVisibility(ratingBarVisibility);
            this.txtQuestion.setVisibility(ratingBarVisibility);
            this.txtSubmit.setVisibility(textViewVisibility);
            this.txtClose.setVisibility(textViewVisibility);
        }
    }
    /**
     * The initializer runs after super returns but before the constructor body, so every bit is
     * set until the constructor's invalidateAll replaces the mask with 0x2.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
