/*
 * Declares the abstract binding for a steps screen made of four included item-row bindings, header
 * images and text, a divider view and two tappable texts, all fixed by the constructor. Subclasses
 * decide how the FindMoreDialog view model is stored; getViewModel returns the protected field,
 * which is null until set.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import dialog.lanvomex.FindMoreDialog;

public abstract class LanvoMexStepsBinding extends ViewDataBinding {

    /**
     * Each include is a full LanvoMexItemBinding, so a step's title, icon and subtitle are set
     * through that row's own setters.
     */
    public final LanvoMexItemBinding includeStepFour;
    public final LanvoMexItemBinding includeStepOne;
    public final LanvoMexItemBinding includeStepThree;
    public final LanvoMexItemBinding includeStepTwo;
    public final AppCompatImageView ivHeaderBack;
    public final AppCompatImageView ivHeaderFindMore;
    public final View ivLine;
    public final AppCompatTextView tvContactUs;
    public final AppCompatTextView tvHeaderFindMore;
    public final AppCompatTextView tvLearnMore;
    protected FindMoreDialog mViewModel;

    /**
     * The last three view parameters are header text, learn-more text and contact-us text, an
     * order that differs from the field declarations, so callers must match this signature
     * exactly.
     */
    protected LanvoMexStepsBinding(Object _bindingComponent, View _root, int _localFieldCount, LanvoMexItemBinding includeStepFour,
                                   LanvoMexItemBinding includeStepOne, LanvoMexItemBinding includeStepThree,
                                   LanvoMexItemBinding includeStepTwo, AppCompatImageView ivHeaderBack,
                                   AppCompatImageView ivHeaderFindMore, View ivLine, AppCompatTextView tvHeaderFindMore,
                                   AppCompatTextView tvLearnMore, AppCompatTextView tvContactUs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeStepFour = includeStepFour;
        this.includeStepOne = includeStepOne;
        this.includeStepThree = includeStepThree;
        this.includeStepTwo = includeStepTwo;
        this.ivHeaderBack = ivHeaderBack;
        this.ivHeaderFindMore = ivHeaderFindMore;
        this.ivLine = ivLine;
        this.tvHeaderFindMore = tvHeaderFindMore;
        this.tvLearnMore = tvLearnMore;
        this.tvContactUs = tvContactUs;
    }

    public abstract void setViewModel(FindMoreDialog findMoreDialog);

    @androidx.annotation.Nullable
    public FindMoreDialog getViewModel() {
        return mViewModel;
    }
}
