package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.lanvomex.LanvoMexTransactionData;

import lanvomex.viewmodel.LanvoMexTransactionViewModel;

/**
 * Base for a transaction summary row. It is bound to a count, a LanvoMexTransactionData item and a
 * LanvoMexTransactionViewModel.
 */
public abstract class LanvoMexSummaryBinding extends ViewDataBinding {

    public final TextView tvAmount;
    public final AppCompatImageView ivBadgeLeft;
    public final AppCompatImageView ivBadgeRight;
    public final TextView tvDescription;
    public final AppCompatTextView tvSeller;
    public final TextView tvBuyer;
    public final TextView tvStatus;
    public final TextView tvDate;
    public final View vDivider;
    protected Integer mCount;
    protected LanvoMexTransactionData mData;
    protected LanvoMexTransactionViewModel mViewModel;

    /**
     * Arguments map to fields in declaration order. tvSeller, the fifth, is the only
     * AppCompatTextView among the texts.
     */
    protected LanvoMexSummaryBinding(Object obj, View view, int i, TextView textView,
                                     AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, TextView textView2, AppCompatTextView appCompatTextView, TextView textView3, TextView textView4, TextView textView5, View view2) {
        super(obj, view, i);
        this.tvAmount = textView;
        this.ivBadgeLeft = appCompatImageView;
        this.ivBadgeRight = appCompatImageView2;
        this.tvDescription = textView2;
        this.tvSeller = appCompatTextView;
        this.tvBuyer = textView3;
        this.tvStatus = textView4;
        this.tvDate = textView5;
        this.vDivider = view2;
    }

    public abstract void setData(LanvoMexTransactionData lanvoMexTransactionData);

    public abstract void setViewModel(LanvoMexTransactionViewModel lanvoMexSummaryViewModel);

    public abstract void setCount(Integer num);
}
