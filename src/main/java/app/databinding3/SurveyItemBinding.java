/*
 * Binds a survey question to a checkbox. setSurvey stores the SurveyIncluded, sets bit 0x1 and
 * schedules a rebind. executeBindings reads the question text and checked state from it and writes
 * both to the checkbox. Bit 0x2 marks a full rebind from invalidateAll, and either bit triggers
 * the write. A null survey or null attributes leave the text null and the box unchecked.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melnotix.model.survey.SurveyAttributesIncluded;
import com.melnotix.model.survey.SurveyIncluded;

public class SurveyItemBinding extends SurveyCheckBoxBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // There is no id table: the root (slot 0) and the checkbox (slot 1) are both found without
        // ids, so mapBindings is given size 2.
        sViewsWithIds = null;
    }

    public SurveyItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SurveyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[1]
        );
        // checkBox and clRoot each have their tag cleared once they are held.
        this.checkBox.setTag(null);
        this.clRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSurvey(@Nullable SurveyIncluded Survey) {
        // The survey is stored before the flag, so the pass requested below reads it. Observers of
        // this binding are told of property id 9.
        this.survey = Survey;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so a whole pass works from a single survey even if setSurvey runs
        // meanwhile.
        SurveyIncluded survey = this.survey;
        java.lang.String surveyAttributesQuestion = null;
        boolean surveyIsSurveyOptionChecked = false;
        SurveyAttributesIncluded surveySurveyAttributes = null;

        // 0x3 covers a new survey (0x1) and a full rebind (0x2). Both blocks use the same mask, so
        // the values written below are always the ones read here.
        if ((dirtyFlags & 0x3L) != 0) {

                if (survey != null) {
                    // read survey.surveyOptionChecked
                    surveyIsSurveyOptionChecked = survey.isSurveyOptionChecked();
                    // read survey.surveyAttributes
                    surveySurveyAttributes = survey.getSurveyAttributes();
                }

                // Stays null, as does the question text, when the survey is null or has no
                // attributes.
                if (surveySurveyAttributes != null) {
                    // read survey.surveyAttributes.question
                    surveyAttributesQuestion = surveySurveyAttributes.getQuestion();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The one checkbox shows the question as its label and the option state as its check
            // mark. With no survey, the label is set to null and the box is unchecked.
            TextViewBindingAdapter.setText(this.checkBox, surveyAttributesQuestion);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, surveyIsSurveyOptionChecked);
        }
    }

}
