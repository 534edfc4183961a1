/*
 * Parses, reformats and compares dates with SimpleDateFormat and Calendar, always in the device's
 * default locale and time zone, creating each formatter inside the call that uses it. isSameDay is
 * the base check: isYesterday applies it to a moment one day back, and formatLastSeen and
 * formatRelativeDate pick their wording from those two checks before falling back to "dd MMM
 * yyyy". Bad input is handled unevenly: some helpers return an empty string or null, while
 * formatChatTimestamp and reformatDate let the parse exception reach the caller.
 */
package com.melnotix.core.utils

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateUtils {
    companion object {
        /**
         * Adds whole 24-hour periods to the current instant, so days = 2 gives now + 172,800,000
         * ms; across a daylight-saving change the wall-clock time shifts by an hour, and a
         * negative count goes into the past.
         */
        fun getMillisForDaysFromToday(days: Int): Long {
            val currentDate = Date()

            val currentTimeInMillis = currentDate.time

            val oneDayInMillis = 24 * 60 * 60 * 1000L

            val futureDateInMillis = currentTimeInMillis + days * oneDayInMillis

            val futureDate = Date(futureDateInMillis)

            return futureDate.time
        }

        /**
         * Returns the reformatted string, null if parsing yields no date, and an empty string for
         * any exception such as an unparseable input or an invalid pattern.
         */
        fun convertDateFormat(selectedDate: String, inputFormat: String, outputFormat: String): String? {
            return try {
                val inputDateFormat = SimpleDateFormat(inputFormat, Locale.getDefault())
                val parsedDate = inputDateFormat.parse(selectedDate)

                parsedDate?.let {
                    val outputDateFormat = SimpleDateFormat(outputFormat, Locale.getDefault())
                    outputDateFormat.format(parsedDate)
                }
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * The same local day gives the 12-hour time in lowercase, e.g. "03:05 pm" in an English
         * locale. The previous day gives Yesterday, lowercased only when isSmallLetter is true.
         * Any other day, including a future one, gives "dd MMM yyyy".
         */
        fun formatLastSeen(timestamp: Long, isSmallLetter:Boolean = false): String {
            return with(Date(timestamp)) {
                if (isSameDay(this, Date())) {
                    SimpleDateFormat("hh:mm a", Locale.getDefault()).format(this).lowercase()
                } else if (isYesterday(Date(timestamp))) {
                    if(isSmallLetter)
                        "yesterday"
                    else
                    "Yesterday"
                } else SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(this)
            }
        }

        /**
         * Returns null only when the formatter or the parse throws; a null parse result leaves the
         * calendar at the current time.
         */
        fun parseToCalendar(value: String, inputFormat:String): Calendar? {
            return try {
                val parser = SimpleDateFormat(inputFormat, Locale.getDefault())
                val date = parser.parse(value)

                Calendar.getInstance().apply {
                    if (date != null) {
                        time = date
                    }
                }
            } catch (_: Exception) {
                null
            }
        }

        /**
         * Returns null only when both dates are non-null and fall on the same day. Otherwise the
         * wording is checked against the real clock rather than todayDate, and a null endDate ends
         * as an empty string through formatDate.
         */
        fun formatRelativeDate(endDate: Date?, todayDate: Date?): String? {
            if (isSameDay(endDate, todayDate)) return null

            return when {
                isSameDay(
                    endDate,
                    Date()
                ) -> "Today, ${formatDate(endDate, "dd MMM yyyy")}"

                isYesterday(endDate) -> "Yesterday, ${formatDate(endDate, "dd MMM yyyy")}"

                else -> formatDate(endDate, "dd MMM yyyy")
            }
        }

        /**
         * A string that does not match dateFormat throws ParseException to the caller. Today and
         * yesterday are matched on year plus day-of-year and shown in 24-hour time, e.g.
         * "Yesterday 18:40". Older or future dates use responseDateFormat.
         */
        fun formatChatTimestamp(dateFormat: String, responseDateFormat: String, stringDate: String): String {
            val date = SimpleDateFormat(dateFormat, Locale.getDefault()).parse(stringDate)

            return if (date != null) {
                val currentDateFormat = SimpleDateFormat(responseDateFormat, Locale.getDefault())

                val dateCal = Calendar.getInstance()

                dateCal.time = date

                val todayCal = Calendar.getInstance()
                val yesterdayCal = Calendar.getInstance()
                yesterdayCal.add(Calendar.DATE, -1)

                val time = SimpleDateFormat("HH:mm", Locale.getDefault())
                return when {
                    // If date is today
                    dateCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) &&
                            dateCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR) -> {
                        "Today ${time.format(date)}"
                    }
                    // If date is yesterday
                    dateCal.get(Calendar.YEAR) == yesterdayCal.get(Calendar.YEAR) &&
                            dateCal.get(Calendar.DAY_OF_YEAR) == yesterdayCal.get(Calendar.DAY_OF_YEAR) -> {
                        "Yesterday ${time.format(date)}"
                    }
                    else -> {
                        currentDateFormat.format(date)
                    }
                }
            } else ""
        }

        /**
         * Unlike convertDateFormat, nothing is caught here, so an unparseable string or a bad
         * pattern throws to the caller.
         */
        fun reformatDate(inputFormat: String, outputFormat: String, stringDate: String): String {
            val date = SimpleDateFormat(inputFormat, Locale.getDefault()).parse(stringDate)

            return if (date != null) {
                val currentDateFormat = SimpleDateFormat(outputFormat, Locale.getDefault())
                return currentDateFormat.format(date)
            } else ""
        }

        fun formatDate(date: Date?, outputFormat: String): String {
            val format = SimpleDateFormat(outputFormat, Locale.getDefault())

            return if (date != null) {
                format.format(date)
            } else ""
        }

        /**
         * month is 1-based, so 1 maps to the first month name in the default locale; 0 or a
         * negative value throws ArrayIndexOutOfBoundsException.
         */
        fun getMonthYear(month: Int, year: String): String {
            val monthName = DateFormatSymbols().months[month - 1]
            return "$monthName $year"
        }

        /**
         * Compares both dates as yyyyMMdd strings, so any two instants on the same local calendar
         * day match; either null gives false.
         */
        fun isSameDay(date: Date?, otherDate: Date?): Boolean {
            val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            return if (date != null && otherDate != null) {
                format.format(date) == format.format(otherDate)
            } else false
        }

        /**
         * Seconds are ignored; the dates must share the day, the 12-hour minute and the AM/PM
         * marker.
         */
        fun isSameMinute(date: Date?, otherDate: Date?): Boolean {
            val format = SimpleDateFormat("ddMMMyyyy hh:mm a", Locale.getDefault())
            return if (date != null && otherDate != null) {
                format.format(date).contentEquals(format.format(otherDate))
            } else false
        }

        fun isYesterday(date: Date?): Boolean {
            val calendar: Calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -1)
            val yesterday: Date = calendar.time
            return isSameDay(date, yesterday)
        }
    }
}
