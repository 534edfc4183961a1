/*
 * Implements the steps screen binding: it maps twelve slots, wires four included item rows into
 * itself, fills each row from string and drawable resources, and routes three taps to the
 * FindMoreDialog view model. Row content and listeners are written only on a full rebind; every
 * other pass just flushes the included rows. Taps read the view model when they occur, so a late
 * setViewModel still takes effect. Dirty state is a bit mask copied and cleared under the instance
 * lock.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import dialog.lanvomex.FindMoreDialog;
import app.res.BR;
import app.res.DrawableResources;
import com.melnotix.my.R;
import app.res.StringRes;
import androidx.appcompat.content.res.AppCompatResources;

public class LanvoMexStepsBindingImpl extends LanvoMexStepsBinding implements ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots in all: 0 scroll container, 1 root container, 2 learn-more text, 3
        // contact-us text, 4 back image, 5 to 8 step rows one to four, and 9 to 11 the id-mapped
        // header text, header image and line.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        String[] includeNames = new String[]{"inflate_safe_deal_info", "inflate_safe_deal_info", "inflate_safe_deal_info", "inflate_safe_deal_info"};
        int[] includeIndexes = new int[]{5, 6, 7, 8};
        int[] includeLayoutIds = new int[]{R.layout.inflate_safe_deal_info,
                                           R.layout.inflate_safe_deal_info,
                                           R.layout.inflate_safe_deal_info,
                                           R.layout.inflate_safe_deal_info};
        // Index 1 places the four includes inside the root container slot, and their bindings land
        // in slots 5, 6, 7 and 8 in the order given.
        sIncludes.setIncludes(1, includeNames, includeIndexes, includeLayoutIds);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHeaderFindMore, 9);
        sViewsWithIds.put(R.id.ivHeaderFindMore, 10);
        sViewsWithIds.put(R.id.ivLine, 11);
    }

    private final NestedScrollView mScrollContainer;
    private final ConstraintLayout mRootContainer;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Bits 1, 2, 4 and 8 mark whole-object changes in step rows one to four, bit 16 a view model
     * change and bit 32 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public LanvoMexStepsBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LanvoMexStepsBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] objects) {
        // Local field count 4 covers the four step rows, matching the ids 0 to 3 handled in
        // onFieldChange.
        super(dataBindingComponent, root, 4, (LanvoMexItemBinding) objects[8],
                                             (LanvoMexItemBinding) objects[5],
                                             (LanvoMexItemBinding) objects[7],
                                             (LanvoMexItemBinding) objects[6],
                                             (AppCompatImageView) objects[4],
                                             (AppCompatImageView) objects[10],
                                             (View) objects[11],
                                             (AppCompatTextView) objects[9],
                                             (AppCompatTextView) objects[2],
                                             (AppCompatTextView) objects[3]);
        // Registering each include as contained makes its rebind requests go through this binding,
        // so the rows are executed within this binding's pass below.
        setContainedBinding(this.includeStepFour);
        setContainedBinding(this.includeStepOne);
        setContainedBinding(this.includeStepThree);
        setContainedBinding(this.includeStepTwo);
        this.ivHeaderBack.setTag(null);
        this.mScrollContainer = (NestedScrollView) objects[0];
        this.mScrollContainer.setTag(null);
        this.mRootContainer = (ConstraintLayout) objects[1];
        this.mRootContainer.setTag(null);
        this.tvLearnMore.setTag(null);
        this.tvContactUs.setTag(null);
        setRootTag(root);
        // Source ids are 1 for learn-more, 2 for contact-us and 3 for the back image, matching the
        // cases in onClick.
        this.mCallback3 = new ClickCallback(this, 3);
        this.mCallback1 = new ClickCallback(this, 1);
        this.mCallback2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.res.BR.viewModel == variableId) {
            setViewModel((FindMoreDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 map to step rows one to four, each setting its own bit; any other
        // id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeStepOneModel((LanvoMexItemBinding) object, fieldId);
            case 1:
                return onChangeStepTwoModel((LanvoMexItemBinding) object, fieldId);
            case 2:
                return onChangeStepThreeModel((LanvoMexItemBinding) object, fieldId);
            case 3:
                return onChangeStepFourModel((LanvoMexItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStepFourModel(LanvoMexItemBinding StepFourModel, int fieldId) {
        // Only a whole-object notice marks the row; a single-property change returns false and
        // requests nothing from this binding.
        if (  fieldId == BR._all ) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStepThreeModel(LanvoMexItemBinding StepThreeModel, int fieldId) {
        if (  fieldId == BR._all ) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStepTwoModel(LanvoMexItemBinding StepTwoModel, int fieldId) {
        if (  fieldId == BR._all ) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStepOneModel(LanvoMexItemBinding StepOneModel, int fieldId) {
        if (  fieldId == BR._all ) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FindMoreDialog viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 16 leads to no view work in executeBindings, since the view model is only read
            // when a tap arrives.
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads the view model at tap time and does nothing if it is null; ids outside 1
        // to 3 fall to the empty default.
        switch (sourceId) {
            case 1:
                FindMoreDialog viewModel = this.mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.openWebView();
                    return;
                }
                return;
            case 2:
                FindMoreDialog viewModel2 = this.mViewModel;
                boolean viewModelNotNull2 = viewModel2 != null;
                if (viewModelNotNull2) {
                    viewModel2.confirmAndClose();
                    return;
                }
                return;
            case 3:
                FindMoreDialog viewModel3 = this.mViewModel;
                boolean viewModelNotNull3 = viewModel3 != null;
                if (viewModelNotNull3) {
                    viewModel3.closeDialog();
                    return;
                }
                return;
            default:
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only the full-rebind bit 32 fills the rows; row bits 1 to 8 and the view model bit 16 go
        // straight to the flush below. Each row setter adds that row's own bits, so after the
        // constructor's invalidateAll a row's mask is 8 | 1 | 2 | 4 = 15, and all three of its
        // views get written.
        if (( dirtyFlags & 32 ) != 0) {
            String stepFourTitle = this.getRoot().getResources().getString(StringRes.safe_deal_step_4);
            Drawable stepFourImage = AppCompatResources.getDrawable(this.getRoot().getContext(), DrawableResources.step_four_safe_deal);
            // Subtitles are fixed strings, not resources, so they stay the same under any locale.
            String stepFourSubtitle = "Step 4";
            this.includeStepFour.setTitle(stepFourTitle);
            this.includeStepFour.setIcon(stepFourImage);
            this.includeStepFour.setSubtitle(stepFourSubtitle);
            String stepOneTitle = this.getRoot().getResources().getString(StringRes.safe_deal_step_1);
            Drawable stepOneImage = AppCompatResources.getDrawable(this.getRoot().getContext(), DrawableResources.step_one_safe_deal);
            String stepOneSubtitle = "Step 1";
            this.includeStepOne.setTitle(stepOneTitle);
            this.includeStepOne.setIcon(stepOneImage);
            this.includeStepOne.setSubtitle(stepOneSubtitle);
            String stepThreeTitle = this.getRoot().getResources().getString(StringRes.safe_deal_step_3);
            Drawable stepThreeImage = AppCompatResources.getDrawable(this.getRoot().getContext(), DrawableResources.step_three_safe_deal);
            String stepThreeSubtitle = "Step 3";
            this.includeStepThree.setTitle(stepThreeTitle);
            this.includeStepThree.setIcon(stepThreeImage);
            this.includeStepThree.setSubtitle(stepThreeSubtitle);
            String stepTwoTitle = this.getRoot().getResources().getString(StringRes.safe_deal_step_2);
            Drawable stepTwoImage = AppCompatResources.getDrawable(this.getRoot().getContext(), DrawableResources.step_two_safe_deal);
            String stepTwoSubtitle = "Step 2";
            this.includeStepTwo.setTitle(stepTwoTitle);
            this.includeStepTwo.setIcon(stepTwoImage);
            this.includeStepTwo.setSubtitle(stepTwoSubtitle);
            // Back maps to source 3 and closeDialog, learn-more to 1 and openWebView, contact-us
            // to 2 and confirmAndClose.
            this.ivHeaderBack.setOnClickListener(this.mCallback3);
            this.tvLearnMore.setOnClickListener(this.mCallback1);
            this.tvContactUs.setOnClickListener(this.mCallback2);
        }
        // These calls run on every pass whatever bits were set, and each row writes only what its
        // own mask holds; they come after the setters above so those values reach the row views in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.includeStepOne);
        ViewDataBinding.executeBindingsOn(this.includeStepTwo);
        ViewDataBinding.executeBindingsOn(this.includeStepThree);
        ViewDataBinding.executeBindingsOn(this.includeStepFour);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in this binding or in any of the four rows counts, checked in order and
            // stopping at the first true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeStepOne.hasPendingBindings()) {
            return true;
        }
        if (this.includeStepTwo.hasPendingBindings()) {
            return true;
        }
        if (this.includeStepThree.hasPendingBindings()) {
            return true;
        }
        return this.includeStepFour.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Each row's invalidateAll sets its own full bit, so the next pass rewrites every row
            // view as well as this binding's contents.
            this.mDirtyFlags = 32L;
        }
        this.includeStepOne.invalidateAll();
        this.includeStepTwo.invalidateAll();
        this.includeStepThree.invalidateAll();
        this.includeStepFour.invalidateAll();
        requestRebind();
    }
}
