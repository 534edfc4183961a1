/*
 * Declares the abstract binding for a transaction list screen that shows either a RecyclerView of
 * transactions or a no-transactions text, with the adapter and the empty state supplied through
 * subclass setters. The static inflate methods create the concrete binding from the layout
 * resource through the data-binding runtime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapter.LanvoMexAdapter;
import com.melnotix.my.R;

public abstract class FragmentLanvoMexTransactionBinding extends ViewDataBinding {

    public final RecyclerView rvTransactions;
    public final AppCompatTextView tvNoTransactions;
    /**
     * Boxed, so it may be null; the implementation unboxes it before choosing view visibility.
     */
    protected Boolean mIsEmpty;
    protected LanvoMexAdapter mAdapter;

    protected FragmentLanvoMexTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvTransactions, AppCompatTextView tvNoTransactions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvTransactions = rvTransactions;
        this.tvNoTransactions = tvNoTransactions;
    }

    public abstract void setAdapter(LanvoMexAdapter adapter);

    public abstract void setIsEmpty(Boolean isEmpty);

    /**
     * Uses the default DataBindingComponent. attachToParent is passed on to inflateInternal.
     */
    public static FragmentLanvoMexTransactionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLanvoMexTransactionBinding inflateWithComponent(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // The result is cast to this type, so the inflated layout must be one whose generated
        // binding extends this class.
        return (FragmentLanvoMexTransactionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_safe_deal_transaction, viewGroup, attachToParent, component);
    }
}
