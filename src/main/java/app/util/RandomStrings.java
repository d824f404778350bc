/*
 * Returns the string for one resource id picked at random from those passed.
 */
package app.util;

import android.content.Context;

import java.util.Random;

public abstract class RandomStrings {

    public static String getRandomString(Context context, int... ids) {
        Random random = new Random();
        // nextInt(n) yields 0 to n-1, always a valid index; with no ids it throws
        // IllegalArgumentException.
        int index = random.nextInt(ids.length);
        int resourceId;
        try {
            resourceId = ids[index];
        } catch (Exception e) {
            resourceId = ids[0];
        }

        return context.getString(resourceId);
    }

}
