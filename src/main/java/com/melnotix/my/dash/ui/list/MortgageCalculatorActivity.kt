/*
 * Runs a mortgage calculator screen with four input fields: property price, down payment, interest
 * rate and tenure. Input filters limit what each field accepts. Each field also feeds a debounced
 * text flow, whose collector formats the value or shows helper and error text and then calls
 * calculate(). calculate() reads all four fields again and shows the monthly and total payment.
 * setupView() has to run first, because binding and the collector jobs are created there, and
 * onDestroy() cancels those jobs.
 */
package com.melnotix.my.dash.ui.list

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.google.android.material.textfield.TextInputEditText
import com.melnotix.my.R
import decoration.HelperText
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlin.math.pow
import kotlin.math.roundToInt
import app.ui.util.formatDoubleNoDecimals
import app.ui.util.formatIntWithCommas
import app.ui.util.removeCommas
import app.ui.util.setSafeClickListener

/**
 * Every result is rebuilt from the current text of the fields, so no computed values are kept
 * between edits.
 */
class MortgageCalculatorActivity : AppCompatActivity() {

    /**
     * Assigned in setupView(); calculate() and filterDecimal both read it, so using either before
     * onCreate would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMortgageCalculatorBinding
    /**
     * Holds one collector job per input field, four in all after setupView(), so onDestroy() can
     * cancel them together.
     */
    private val jobs: MutableList<Job?> = mutableListOf()

    // Validation
    private val decimalFilter = InputFilter { source, start, end, dest, dstart, dend ->
        filterDecimal(this, source, start, end, dest, dstart, dend)
    }

    /**
     * One instance is shared by the tenure, property price and down payment fields.
     */
    private val digitsFilter = InputFilter { source, start, end, dest, dstart, dend ->
        filterNonDigits(source, start, end, dest, dstart, dend)
    }

    /**
     * Re-reads all four fields on every call, so it gives the same answer whichever field
     * triggered it. With the defaults (500,000 price, 50,000 down, 3.5% rate, 35 years) it shows
     * about 1,860 a month and about 781,100 in total.
     */
    private fun calculate() {
        val price = parseAmount(binding.etPropertyPrice)
        val down = parseAmount(binding.etDownPayment)
        val rate = parseAmount(binding.etInterestRate)
        val tenure = parseAmount(binding.etTenure)

        // Early exit: maximum limits
        if (tenure > 35 || rate > 8) { showPlaceholders(); return }

        // Early exit: invalid or incomplete input
        if (tenure == 0.0 || rate == 0.0 || price == 0.0 || price < down) {
            // A zero rate must stop here, because later (1 + 0)^n − 1 would be 0 and the division
            // would not give a number. Equal price and down payment still gets past this check,
            // and then the principal of 0 gives results of 0.
            showResults(0, 0)
            return
        }

        // === Calculations ===
        val monthlyRate = rate / 100 / 12
        // Tenure only accepts digits, so this is a whole number of months, for example 35 years
        // gives 420.
        val tenureMonths = tenure * 12
        // Compound growth factor (1 + r)^n, for example 1.0029167^420 ≈ 3.398 for 3.5% over 35
        // years.
        val pow = (1 + monthlyRate).pow(tenureMonths)
        // Standard annuity payment r·(1+r)^n / ((1+r)^n − 1) applied to the financed principal,
        // price minus down payment.
        val monthlyPayment = monthlyRate * pow / (pow - 1) * (price - down)
        // Total repaid over the whole loan, interest included, not only the interest part.
        val totalPayment = monthlyPayment * tenureMonths

        showResults(
            monthlyPayment.roundToInt(),
            totalPayment.roundToInt()
        )
    }

    /**
     * Thousands commas are removed before parsing, so "500,000" gives 500000.0. Empty or
     * unparsable text such as a lone "." gives 0.0, and calculate() treats that as missing input.
     */
    private fun parseAmount(text: EditText): Double {
        return if (text.text.isNotEmpty()) {
            removeCommas(text.text.toString())?.toDoubleOrNull() ?: 0.0
        } else {
            0.0
        }
    }

    /**
     * Returning "" drops the whole inserted chunk, and null keeps it, so a pasted "12a" is
     * rejected entirely rather than trimmed.
     */
    private fun filterNonDigits(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Block anything except digits 0–9 and the thousands commas the amounts are formatted with
        // (setText passes through the filters too)
        return if (source.toString().contains(Regex("[^\\d,]"))) "" else null
    }

    /**
     * Reads the current rate text from the binding rather than from dest, which holds the same
     * content at the time the filter runs.
     */
    private fun filterDecimal(
        activity: MortgageCalculatorActivity,
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val invalidChars = Regex("[^.\\d]")
        // If the field has no text object, the input is accepted unchanged.
        val percentNumber = activity.binding.etInterestRate.text ?: return null
        // Not allow a leading decimal point on an empty field
        // Not allow double decimal point
        // Not allow invalid characters
        return if ((source.isNotEmpty() && source[0] == '.' && percentNumber.isEmpty()) ||
            source.toString() == "." && percentNumber.contains(".") ||
            source.toString().contains(invalidChars)
        ) {
            ""
        } else {
            // Null tells the framework to keep the typed characters as they are.
            null
        }
    }

    /**
     * Both amounts are shown with thousands commas inside the R.string.rm_price_val template.
     */
    private fun showResults(monthly: Int, totalPayment: Int) {
        binding.tvMonthlyPayment.setText(
            getString(
                R.string.rm_price_val,
                monthly.formatIntWithCommas()
            )
        )

        binding.tvTotalInterest.setText(
            getString(
                R.string.rm_price_val,
                totalPayment.formatIntWithCommas()
            )
        )
    }

    /**
     * Shown when tenure or rate is over its limit, in place of a number.
     */
    private fun showPlaceholders() {
        binding.tvMonthlyPayment.setText("-")
        binding.tvTotalInterest.setText("-")
    }

    /**
     * Filters are set before the default texts and the collectors are started after them. Because
     * of this order the defaults pass through the filters but reach no text watcher.
     */
    private fun setupView() {
        // Must run first, since every later step and calculate() use binding.
        binding = ActivityMortgageCalculatorBinding.inflate(layoutInflater).also { setContentView(it.root) }

        binding.ivBtnBack.setSafeClickListener {
            onBackPressed()
        }

        // The rate field gets the decimal filter, and the other three fields accept digits and
        // commas only.
        binding.etInterestRate.filters = arrayOf(decimalFilter)
        binding.etTenure.filters = arrayOf(digitsFilter)
        binding.etPropertyPrice.filters = arrayOf(digitsFilter)
        binding.etDownPayment.filters = arrayOf(digitsFilter)

        // No watcher is attached yet, so these defaults start no calculation, and the final
        // calculate() below shows the first result.
        binding.etPropertyPrice.setText("500,000")
        binding.etDownPayment.setText("50,000")
        binding.etInterestRate.setText("3.5")
        binding.etTenure.setText("35")

        // --- 1. Interest Rate ---
        jobs.add(
            lifecycleScope.launch {
                // Recalculates and then shows an error once the rate is over 8, the same limit at
                // which calculate() shows placeholders.
                createInputFlow(binding.etInterestRate)
                    .collect { input ->
                        if (input != null) {
                            val inputText = input.toString()
                            calculate()
                            // The decimal filter only allows digits and dots, so a value like "3."
                            // still parses here.
                            if (inputText.isNotEmpty() && inputText.toFloat() > 8) {
                                HelperText.showError(
                                    binding.tilInterestRate,
                                    binding.tvHelperAndErrorInterest,
                                    getString(R.string.calculator_max_interest)
                                )
                            } else {
                                HelperText.showHelper(
                                    binding.tilInterestRate,
                                    binding.tvHelperAndErrorInterest,
                                    getString(R.string.interest_helper_text)
                                )
                            }
                        }
                    }
            }
        )

        // --- 2. Tenure ---
        jobs.add(
            lifecycleScope.launch {
                // Same pattern as the rate field, with the 35-year limit that calculate() also
                // uses.
                createInputFlow(binding.etTenure).collect { input ->
                    if (input != null) {
                        val inputText = input.toString()
                        calculate()
                        // Commas are removed first, and text that will not parse counts as 0, so
                        // it never triggers the error.
                        if (inputText.isNotEmpty() && (removeCommas(inputText)?.toFloatOrNull() ?: 0f) > 35) {
                            HelperText.showError(
                                binding.tilTenure,
                                binding.tvHelperAndErrorTenure,
                                getString(R.string.calculator_max_tenure)
                            )
                        } else {
                            HelperText.showHelper(
                                binding.tilTenure,
                                binding.tvHelperAndErrorTenure,
                                getString(R.string.tenure_helper_text)
                            )
                        }
                    }
                }
            }
        )

        // --- 3. Property Price ---
        jobs.add(
            lifecycleScope.launch {
                // Re-formats the price with thousands separators while the user types, then
                // recalculates.
                createInputFlow(binding.etPropertyPrice).collect { input ->
                    if (input != null) {
                        // An empty field skips formatting, but calculate() still runs and shows 0
                        // for both results.
                        if (input.isNotEmpty()) {
                            // Clean input before formatting
                            val formatted = removeCommas(input.toString())?.toDoubleOrNull()
                                    ?.let {
                                        it.formatDoubleNoDecimals()
                                    }
                            // The setText below fires this watcher again. The second time the text
                            // already equals its formatted form, so the loop stops.
                            if (formatted != input.toString()) {
                                // Formatted text goes through digitsFilter, which lets the commas
                                // through.
                                binding.etPropertyPrice.setText(formatted)
                                // Move cursor to end
                                binding.etPropertyPrice.text?.let { binding.etPropertyPrice.setSelection(it.length) }
                            }
                        }
                        calculate()
                    }
                }
            }
        )

        // --- 4. Down Payment ---
        jobs.add(
            lifecycleScope.launch {
                // Checks are made in order: empty down payment, empty price, down payment above
                // the price, equal to the price, and otherwise the normal helper text.
                createInputFlow(binding.etDownPayment).collect { input ->
                    if (input != null) {
                        val inputText = input.toString()
                        if (inputText.isEmpty()) {
                            HelperText.showHelper(
                                binding.tilDownPayment,
                                binding.tvHelperAndErrorDown,
                                getString(R.string.down_payment_helper_text)
                            )
                        } else {
                            // Strip thousands separators before comparing
                            val price = removeCommas(
                                binding.etPropertyPrice.text.toString()
                            )?.toDoubleOrNull()
                            // If the down payment will not parse, down is null and the helper or
                            // error text stays as it was.
                            val down = removeCommas(inputText)?.toDoubleOrNull()

                            val propertyPriceText = binding.etPropertyPrice.text.toString()
                            if (propertyPriceText.isEmpty()) {
                                HelperText.showHelper(
                                    binding.tilDownPayment,
                                    binding.tvHelperAndErrorDown,
                                    getString(R.string.enter_property_price_first)
                                )
                            } else price?.let { price ->
                                // Down payment larger than property price
                                if (down != null) {
                                    // This case also makes calculate() show 0 for both results,
                                    // because price < down.
                                    if (down > price) {
                                        HelperText.showError(
                                            binding.tilDownPayment,
                                            binding.tvHelperAndErrorDown,
                                            getString(R.string.error_down_payment_larger)
                                        )
                                    }
                                    // Down payment equal to property price
                                    else if (down == price) {
                                        // Equal amounts pass calculate()'s check, but a zero
                                        // principal gives 0 payments.
                                        HelperText.showError(
                                            binding.tilDownPayment,
                                            binding.tvHelperAndErrorDown,
                                            getString(R.string.error_equal_property_price)
                                        )
                                    } else {
                                        // Up to 90%
                                        val threshold = price * 0.9
                                        // Down payment is above 90% threshold
                                        if (down > threshold) {
                                            // Any down payment above 90% of the price, such as
                                            // 460,000 against 500,000, ends here.
                                            HelperText.showHelper(
                                                binding.tilDownPayment,
                                                binding.tvHelperAndErrorDown,
                                                getString(R.string.down_payment_helper_text)
                                            )
                                        } else {
                                            HelperText.showHelper(
                                                binding.tilDownPayment,
                                                binding.tvHelperAndErrorDown,
                                                getString(R.string.down_payment_helper_text)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // Recalculates after the message is updated, whatever the validation
                        // outcome was.
                        calculate()
                    }
                }
            }
        )
        // Gives the first result from the prefilled defaults.
        calculate()
    }

    // Emits the field's text on every change, keeping only the latest value, debounced by 300 ms
    @OptIn(FlowPreview::class)
    private fun createInputFlow(text: TextInputEditText): Flow<CharSequence?> =
        callbackFlow {
            // trySend does not suspend, which suits this synchronous UI callback, and the
            // conflated buffer downstream never rejects for lack of capacity.
            val watcher = text.doOnTextChanged { chars, _, _, _ -> trySend(chars) }
            // Removes the listener when the collector is cancelled, so a field keeps no watcher
            // after its job ends.
            awaitClose { text.removeTextChangedListener(watcher) }
        }
            .buffer(Channel.CONFLATED)
            .debounce(300)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All view setup and the collectors depend on this call.
        setupView()
    }

    /**
     * Stops the four collectors, and that removes their text watchers through awaitClose.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Elements are nullable, hence the safe call.
        jobs.forEach {
            it?.cancel()
        }
        // Emptying the list drops the references to the finished jobs.
        jobs.clear()
    }
}
