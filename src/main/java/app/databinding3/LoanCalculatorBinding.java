/*
 * Gives the loan calculator screen typed access to its views: a back button, four input fields
 * with their text layouts, three helper or error lines and two result text views. A subclass maps
 * the views and passes them to the constructor in one fixed order. inflate hands
 * activity_mortgage_calculator to the data binding library and casts what it returns.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.melnotix.my.R;

/**
 * View references for the activity_mortgage_calculator layout. The class declares no bound
 * variables.
 */
public abstract class LoanCalculatorBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBtnBack;

    /**
     * This TextInputLayout wraps etPropertyPrice. Unlike the other three inputs, the price has no
     * separate helper or error text view.
     */
    @NonNull
    public final TextInputLayout tilPropertyPrice;

    @NonNull
    public final TextInputEditText etPropertyPrice;

    @NonNull
    public final TextInputLayout tilDownPayment;

    @NonNull
    public final TextInputEditText etDownPayment;

    /**
     * The down payment's helper or error line is a view of its own, held apart from
     * tilDownPayment.
     */
    @NonNull
    public final TextView tvHelperAndErrorDown;

    @NonNull
    public final TextInputLayout tilInterestRate;

    @NonNull
    public final TextInputEditText etInterestRate;

    @NonNull
    public final TextView tvHelperAndErrorInterest;

    @NonNull
    public final TextInputLayout tilTenure;

    @NonNull
    public final TextInputEditText etTenure;

    @NonNull
    public final TextView tvHelperAndErrorTenure;

    /**
     * Neither result view has a bound value, so the screen's own code must write their text.
     */
    @NonNull
    public final TextView tvMonthlyPayment;

    @NonNull
    public final TextView tvTotalInterest;

    /**
     * Takes fourteen views in the same order as the fields. A subclass that swaps two views of one
     * type still compiles but wires the wrong views.
     */
    protected LoanCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBtnBack
        , TextInputLayout tilPropertyPrice
        , TextInputEditText etPropertyPrice
        , TextInputLayout tilDownPayment
        , TextInputEditText etDownPayment
        , TextView tvHelperAndErrorDown
        , TextInputLayout tilInterestRate
        , TextInputEditText etInterestRate
        , TextView tvHelperAndErrorInterest
        , TextInputLayout tilTenure
        , TextInputEditText etTenure
        , TextView tvHelperAndErrorTenure
        , TextView tvMonthlyPayment
        , TextView tvTotalInterest
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBtnBack = ivBtnBack;
        this.tilPropertyPrice = tilPropertyPrice;
        this.etPropertyPrice = etPropertyPrice;
        this.tilDownPayment = tilDownPayment;
        this.etDownPayment = etDownPayment;
        this.tvHelperAndErrorDown = tvHelperAndErrorDown;
        this.tilInterestRate = tilInterestRate;
        this.etInterestRate = etInterestRate;
        this.tvHelperAndErrorInterest = tvHelperAndErrorInterest;
        this.tilTenure = tilTenure;
        this.etTenure = etTenure;
        this.tvHelperAndErrorTenure = tvHelperAndErrorTenure;
        this.tvMonthlyPayment = tvMonthlyPayment;
        this.tvTotalInterest = tvTotalInterest;
    }

    @NonNull
    public static LoanCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoanCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_mortgage_calculator and casts the binding the library built for it.
        return (LoanCalculatorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_mortgage_calculator, root, attachToRoot, component);
    }
}
