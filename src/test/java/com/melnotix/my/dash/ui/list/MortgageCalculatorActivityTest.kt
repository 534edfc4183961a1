/*
 * Types a price, a down payment, a rate and a tenure into MortgageCalculatorActivity, lets the
 * main looper run, and checks the formatted results. A second test checks the warning shown for a
 * tenure that is too long. These tests run without the test backend.
 */
package com.melnotix.my.dash.ui.list

import android.widget.EditText
import android.widget.TextView
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MortgageCalculatorActivityTest {

    @Test
    fun enteredValuesGiveTheMonthlyAndTotalPayment() {
        val activity = Robolectric.buildActivity(MortgageCalculatorActivity::class.java).setup().get()

        activity.findViewById<EditText>(R.id.etPropertyPrice).setText("300000")
        activity.findViewById<EditText>(R.id.etDownPayment).setText("60000")
        activity.findViewById<EditText>(R.id.etInterestRate).setText("4")
        activity.findViewById<EditText>(R.id.etTenure).setText("30")
        // Runs what was posted to the main looper within one second before any result is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)

        // 240,000 borrowed at 4% a year over 360 months
        assertEquals("RM 1,146", activity.findViewById<TextView>(R.id.tvMonthlyPayment).text.toString())
        // The expected figure is 360 × 1,145.7984, about 412,487.4, shown without decimals.
        assertEquals("RM 412,487", activity.findViewById<TextView>(R.id.tvTotalInterest).text.toString())
        // The price the user typed comes back with a thousands separator.
        assertEquals("300,000", activity.findViewById<EditText>(R.id.etPropertyPrice).text.toString())
    }

    @Test
    fun aTenureTypedWithACommaStillWarnsPastThirtyFiveYears() {
        val activity = Robolectric.buildActivity(MortgageCalculatorActivity::class.java).setup().get()

        // The trailing comma is expected not to stop the value being read as 40.
        activity.findViewById<EditText>(R.id.etTenure).setText("40,")
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)

        // 40 is over the 35-year limit, so this warning is expected.
        assertEquals("Loan tenure cannot be more than 35 years", activity.findViewById<TextView>(R.id.tvHelperAndErrorTenure).text.toString())
    }
}
