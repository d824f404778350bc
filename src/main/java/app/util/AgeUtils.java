package app.util;

import java.util.Calendar;

/**
 * Works out a person's age in whole years from a birth date.
 */
public abstract class AgeUtils {

    /**
     * Full years between the birth date (millis) and today; a birthday later this year does not
     * count yet.
     */
    public static int getAge(long dateOfBirth) {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(dateOfBirth);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) age--;
        return age;
    }
}
