package app.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.base.BaseApplication;

/**
 * Dates and times as the user sees them: dates and date-times in the format chosen in the
 * settings (BaseApplication's formats), month names, hour:minute, and comparisons of a day with
 * today. Stored day keys are app.common.DateConverter's.
 */
public abstract class DateTimeUtils {

    /**
     * Sets hour, minute, second and millisecond of the calendar to 0.
     */
    public static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Returns the start of the given day; month is 0-based as in Calendar.
     */
    public static Calendar createCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        clearTime(calendar);
        return calendar;
    }

    public static String formatDate(Calendar calendar) {
        return BaseApplication.getInstance().getDateFormat().format(calendar.getTime());
    }

    public static String formatDateMillis(long millis) {
        return BaseApplication.getInstance().getDateFormat().format(new Date(millis));
    }

    /**
     * Formats a moment as date and time.
     */
    public static String formatDateTime(long millis) {
        return BaseApplication.getInstance().getDateTimeFormat().format(new Date(millis));
    }

    /**
     * Formats minutes since midnight as HH:mm, e.g. 825 gives "13:45".
     */
    public static String formatHourMinute(long minutes) {
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * Full month name, e.g. "March".
     */
    public static String formatMonthName(long millis) {
        return new SimpleDateFormat("MMMM", BaseApplication.getLocale()).format(new Date(millis));
    }

    /**
     * Short month and year, e.g. "Mar 2024".
     */
    public static String formatMonthYear(long millis) {
        return new SimpleDateFormat("MMM yyyy", BaseApplication.getLocale()).format(new Date(millis));
    }

    /**
     * Time the app was first installed.
     */
    public static long getInstallTime(Context context) {
        return DeviceUtils.getAppInstallTime(context);
    }

    public static boolean isToday(long millis) {
        return dayStart(millis, 0) == dayStart(System.currentTimeMillis(), 0);
    }

    public static boolean isToday(Calendar calendar) {
        return isToday(calendar.getTimeInMillis());
    }

    public static boolean isYesterday(Calendar calendar) {
        return dayStart(calendar.getTimeInMillis(), 0) == dayStart(System.currentTimeMillis(), -1);
    }

    /**
     * True for a moment on a day before today.
     */
    public static boolean isPast(long millis) {
        return millis < dayStart(System.currentTimeMillis(), 0);
    }

    public static boolean isBeforeToday(long millis) {
        return isPast(millis);
    }

    /**
     * True for a moment on a day after today.
     */
    public static boolean isFuture(long millis) {
        return millis >= dayStart(System.currentTimeMillis(), 1);
    }

    /**
     * Start of the day of the moment, moved by the given number of days.
     */
    private static long dayStart(long millis, int addDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        clearTime(calendar);
        calendar.add(Calendar.DAY_OF_MONTH, addDays);
        return calendar.getTimeInMillis();
    }
}
