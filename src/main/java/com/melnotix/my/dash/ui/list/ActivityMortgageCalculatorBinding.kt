/*
 * Wraps the inflated mortgage calculator layout and looks up its inputs, helper texts and result
 * views once, when the binding is built, so callers reach them as properties instead of calling
 * findViewById.
 */
package com.melnotix.my.dash.ui.list

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.melnotix.my.R

/**
 * Views of the mortgage calculator screen (layout `activity_mortgage_calculator`).
 */
class ActivityMortgageCalculatorBinding private constructor(private val rootView: View) : ViewBinding {

    /**
     * Every lookup runs in the constructor, and each property is declared non-null, so an id
     * absent from the layout makes construction fail.
     */
    val ivBtnBack: ImageView = rootView.findViewById(R.id.ivBtnBack)
    val etPropertyPrice: TextInputEditText = rootView.findViewById(R.id.etPropertyPrice)
    val etDownPayment: TextInputEditText = rootView.findViewById(R.id.etDownPayment)
    val etInterestRate: TextInputEditText = rootView.findViewById(R.id.etInterestRate)
    val etTenure: TextInputEditText = rootView.findViewById(R.id.etTenure)
    /**
     * Down payment, interest rate and tenure each have a layout and a helper text view; property
     * price has only its edit text.
     */
    val tilDownPayment: TextInputLayout = rootView.findViewById(R.id.tilDownPayment)
    val tilInterestRate: TextInputLayout = rootView.findViewById(R.id.tilInterestRate)
    val tilTenure: TextInputLayout = rootView.findViewById(R.id.tilTenure)
    val tvHelperAndErrorDown: TextView = rootView.findViewById(R.id.tvHelperAndErrorDown)
    val tvHelperAndErrorInterest: TextView = rootView.findViewById(R.id.tvHelperAndErrorInterest)
    val tvHelperAndErrorTenure: TextView = rootView.findViewById(R.id.tvHelperAndErrorTenure)
    val tvMonthlyPayment: TextView = rootView.findViewById(R.id.tvMonthlyPayment)
    val tvTotalInterest: TextView = rootView.findViewById(R.id.tvTotalInterest)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The layout is inflated with no parent and left unattached, so the caller must place
         * getRoot() itself, for example with setContentView.
         */
        fun inflate(inflater: LayoutInflater): ActivityMortgageCalculatorBinding =
            ActivityMortgageCalculatorBinding(inflater.inflate(R.layout.activity_mortgage_calculator, null, false))
    }
}
