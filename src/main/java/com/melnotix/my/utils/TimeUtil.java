/*
 * Turns dates and millisecond timestamps into elapsed-time figures: whole years since a date,
 * calendar days since a date counted from local midnight, and a localized "time ago" label built
 * from string resources. Each method measures against the device clock at call time, and the
 * methods share no state.
 */
package com.melnotix.my.utils;

import android.content.Context;

import com.melnotix.my.R;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TimeUtil {

    /**
     * Divides elapsed milliseconds by a fixed 365-day year and truncates, ignoring leap days, so
     * 400 days ago gives 1. A future date gives a negative difference, and division truncates
     * toward zero, so anything less than a year ahead returns 0.
     */
    public static long getYearAgo(Date startDate) {
        Date endDate = new Date();

        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;
        long daysInYear = daysInMilli * 365;

        return different / daysInYear;
    }

    /**
     * Clears the time fields of the current date in the default Calendar time zone, giving today's
     * local midnight.
     */
    public static Date getStartOfDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }

    /**
     * Measures from today's local midnight rather than from now, so the count reflects calendar
     * days.
     */
    public static long getDaysAgo(Date startDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date endDate = calendar.getTime();

        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        long daysAgo = different;

        // Any start later than today's midnight returns 0, while a start exactly at midnight
        // continues and gives 0 + 1 = 1.
        if (daysAgo < 0)
            return 0;

        // toDays truncates, so a start 12 hours before midnight (yesterday noon) gives 0 + 1 = 1,
        // and 36 hours before gives 1 + 1 = 2.
        return (TimeUnit.MILLISECONDS.toDays(daysAgo) + 1) ;
    }

    public static String getTimeAgo(Context context, long beginTime) {
        long diff = System.currentTimeMillis() - beginTime;

        // Thresholds run from smallest unit to largest, and the first match wins. Weeks, months
        // and years are approximated as 7, 30 and 365 days. For example, 100 days gives 100 / 30 =
        // 3 with the month label, and 20 days gives 20 / 7 = 2 with the week label. A future
        // beginTime makes diff negative, which lands in this first branch.
        if (TimeUnit.MILLISECONDS.toSeconds(diff) < 60)
            return context.getString(R.string.time_now);
        else if (TimeUnit.MILLISECONDS.toMinutes(diff) < 2)
            return context.getString(R.string.time_last_minute);
        else if (TimeUnit.MILLISECONDS.toMinutes(diff) < 60)
            return TimeUnit.MILLISECONDS.toMinutes(diff) + " " + context.getString(R.string.time_min);
        else if (TimeUnit.MILLISECONDS.toHours(diff) < 2)
            return context.getString(R.string.time_last_hour);
        else if (TimeUnit.MILLISECONDS.toHours(diff) < 24)
            return TimeUnit.MILLISECONDS.toHours(diff)  + " " + context.getString(R.string.time_hr);
        else if (TimeUnit.MILLISECONDS.toDays(diff) < 2)
            return context.getString(R.string.time_yesterday);
        else if (TimeUnit.MILLISECONDS.toDays(diff) < 7)
            return TimeUnit.MILLISECONDS.toDays(diff)  + " " + context.getString(R.string.time_day);
        else if (TimeUnit.MILLISECONDS.toDays(diff) < 14)
            return context.getString(R.string.time_last_wk);
        else if (TimeUnit.MILLISECONDS.toDays(diff) < 30)
            return TimeUnit.MILLISECONDS.toDays(diff) / 7  + " " + context.getString(R.string.time_wk);
        else if (TimeUnit.MILLISECONDS.toDays(diff) < 60)
            return context.getString(R.string.time_last_month);
        else if (TimeUnit.MILLISECONDS.toDays(diff) < 365)
            return TimeUnit.MILLISECONDS.toDays(diff) / 30  + " " + context.getString(R.string.time_month);
        else if (TimeUnit.MILLISECONDS.toDays(diff) < 365 * 2)
            return context.getString(R.string.time_last_year);
        else
            return TimeUnit.MILLISECONDS.toDays(diff) / 365 + " " + context.getString(R.string.time_year);
    }
}
