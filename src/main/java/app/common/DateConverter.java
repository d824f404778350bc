package app.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Converts between times and the day key under which every day is stored (program days, exercise
 * days, weight entries). The key has one fixed, sortable, locale-independent pattern, so keys
 * compare with = and sort by date as text.
 */
public abstract class DateConverter {

    private static SimpleDateFormat keyFormat;

    private static synchronized SimpleDateFormat getKeyFormat() {
        if (keyFormat == null) keyFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return keyFormat;
    }

    /**
     * Returns the day key of the given time, e.g. "2026-12-18".
     */
    public static synchronized String format(long millis) {
        return getKeyFormat().format(millis);
    }

    /**
     * Returns the start of the day that the key names, in local time; 0 when it can't be read.
     */
    public static synchronized long toMillis(String key) {
        try {
            return getKeyFormat().parse(key).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static Calendar toCalendar(String key) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(toMillis(key));
        return calendar;
    }

    /**
     * Drops the cached format, so the next call builds it again with the current time zone.
     */
    public static synchronized void clearCache() {
        keyFormat = null;
    }
}
