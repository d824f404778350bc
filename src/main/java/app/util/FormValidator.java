/*
 * Checks that each given text field is non-empty, marks the first empty one with an error, and
 * stops there.
 */
package app.util;

import android.content.Context;
import android.widget.TextView;

import app.resources2.StringResourceIds;

public abstract class FormValidator {

    public static boolean validateRequired(Context context, TextView... views) {
        for (TextView view : views) {
            if (TextHelper.isEmpty(view)) {
                view.setError(context.getString(StringResourceIds.error_enter_the_field));
                // Stops at the first empty field, so later fields get no error; with no fields at
                // all the result is true.
                return false;
            }
        }

        return true;
    }
}
