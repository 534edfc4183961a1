/*
 * Declares the abstract binding for a transaction summary row: nine views, amount, description,
 * seller, buyer, status and date texts, two badge images and a divider, are fixed by the
 * constructor. The count, data item and view model are stored in protected fields by subclass
 * setters, and no getters are declared, so only subclasses read them.
 */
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
    /**
     * A boxed Integer, so the count may be null until setCount is called.
     */
    protected Integer mCount;
    protected LanvoMexTransactionData mData;
    protected LanvoMexTransactionViewModel mViewModel;

    /**
     * Callers must pass views in exactly this order: amount, left badge, right badge, description,
     * seller, buyer, status, date, divider.
     */
    protected LanvoMexSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAmount,
                                     AppCompatImageView ivBadgeLeft, AppCompatImageView ivBadgeRight, TextView tvDescription, AppCompatTextView tvSeller, TextView tvBuyer, TextView tvStatus, TextView tvDate, View vDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAmount = tvAmount;
        this.ivBadgeLeft = ivBadgeLeft;
        this.ivBadgeRight = ivBadgeRight;
        this.tvDescription = tvDescription;
        this.tvSeller = tvSeller;
        this.tvBuyer = tvBuyer;
        this.tvStatus = tvStatus;
        this.tvDate = tvDate;
        this.vDivider = vDivider;
    }

    public abstract void setData(LanvoMexTransactionData lanvoMexTransactionData);

    public abstract void setViewModel(LanvoMexTransactionViewModel lanvoMexSummaryViewModel);

    public abstract void setCount(Integer count);
}
