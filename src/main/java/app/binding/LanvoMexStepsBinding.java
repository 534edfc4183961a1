package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import dialog.lanvomex.FindMoreDialog;

/**
 * Base for the steps layout. It holds four included step rows, the header views, two link texts
 * and a FindMoreDialog view model.
 */
public abstract class LanvoMexStepsBinding extends ViewDataBinding {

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
     * The includes are passed as step four, one, three, two, which is not field order. Subclasses
     * must pass them in exactly this order.
     */
    protected LanvoMexStepsBinding(Object obj, View view, int i, LanvoMexItemBinding lanvoMexItemBinding,
                                   LanvoMexItemBinding lanvoMexItemBinding2, LanvoMexItemBinding lanvoMexItemBinding3,
                                   LanvoMexItemBinding lanvoMexItemBinding4, AppCompatImageView appCompatImageView,
                                   AppCompatImageView appCompatImageView2, View view2, AppCompatTextView appCompatTextView,
                                   AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        super(obj, view, i);
        this.includeStepFour = lanvoMexItemBinding;
        this.includeStepOne = lanvoMexItemBinding2;
        this.includeStepThree = lanvoMexItemBinding3;
        this.includeStepTwo = lanvoMexItemBinding4;
        this.ivHeaderBack = appCompatImageView;
        this.ivHeaderFindMore = appCompatImageView2;
        this.ivLine = view2;
        // The first text view becomes tvHeaderFindMore, the second tvLearnMore and the third
        // tvContactUs.
        this.tvHeaderFindMore = appCompatTextView;
        this.tvLearnMore = appCompatTextView2;
        this.tvContactUs = appCompatTextView3;
    }

    public abstract void setViewModel(FindMoreDialog findMoreDialog);

    @androidx.annotation.Nullable
    public FindMoreDialog getViewModel() {
        return mViewModel;
    }
}
