/*
 * Builds a platform date picker dialog that lets the user choose only a month and a year.
 * onCreateDialog starts from today's date and replaces the month and year with any positive
 * "Month" and "Year" arguments. It then clamps the day to fit that month, hides the day column
 * once the dialog is created, and blocks dates after now. The listener is passed to the
 * constructor inside onCreateDialog, so setOnDateSetListener must be called before the dialog is
 * created.
 */
package app.profile.dialog

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date

class DatePickerFragment : DialogFragment() {
    private var viewCache = mutableMapOf<Int, View>()
    private var day: Int? = 0
    private var month: Int? = 0
    private var year: Int? = 0
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = Calendar.getInstance()
        year = c[Calendar.YEAR]
        month = c[Calendar.MONTH]
        day = c[Calendar.DAY_OF_MONTH]

        // The stored birth month is 1-based; 0 means none is stored.
        arguments?.getInt("Month")?.takeIf { it > 0 }?.let { month = it - 1 }
        arguments?.getInt("Year")?.takeIf { it > 0 }?.let { year = it }
        // Setting the first of the chosen month lets getActualMaximum return that month's length.
        // For example, today on the 31st with stored Month 2 gives month index 1, so the day is
        // clamped to 28 or 29.
        c.set(year!!, month!!, 1)
        day = minOf(day!!, c.getActualMaximum(Calendar.DAY_OF_MONTH))

        val dialog = object : DatePickerDialog(
            requireContext(),
            AlertDialog.THEME_HOLO_LIGHT,
            dateSetListener,
            year!!,
            month!!,
            day!!
        ) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // Hide the day column so only month and year can be picked
                val day = (requireContext()).resources
                    .getIdentifier("android:id/day", null, null)
                // getIdentifier returns 0 when the platform has no such id, and then the day
                // column is left as it is.
                if (day != 0) {
                    val dayPicker: View? = findViewById(day)
                    dayPicker?.visibility = View.GONE
                }
            }
        }
        // Capping at the current time stops the user from picking a future month.
        dialog.datePicker.maxDate = Date().time
        dialog.setTitle("")
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun setOnDateSetListener(datePickerListener: DatePickerDialog.OnDateSetListener) {
        dateSetListener = datePickerListener
    }
}
