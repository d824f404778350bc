/*
 * Static text helpers: reading view text, parsing locale-formatted numbers, formatting floats to
 * one decimal, and trimming trailing whitespace.
 */
package app.util;

import android.widget.TextView;

import com.valrimex.library.widgets.advanced.DroidValueUnitView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public abstract class TextHelper {

    public static String capitalize(String input) {
        // An empty string throws at charAt(0).
        return Character.toUpperCase(input.charAt(0)) + input.substring(1);
    }

    public static float parseFloat(String value) {
        // Empty input gives 0, and so does input that neither parser below can read.
        if (value.equals("")) {
            return 0;
        }
        NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
        float number = 0.0f;
        try {
            number = format.parse(value).floatValue();
        } catch (Exception e) {
            try {
                // Fallback after the locale parse fails: commas become dots, so "72,5" gives 72.5.
                number = Float.parseFloat(value.replaceAll(",", "."));
            } catch (Exception ignored) {

            }
        }

        return number;
    }

    public static String getText(TextView view) {
        return view.getText().toString();
    }

    public static float getTextAsFloat(TextView view) {
        return parseFloat(getText(view));
    }

    public static boolean isEmpty(TextView view) {
        String text = getText(view);
        // Both checks test the same thing; only the exact empty string counts, not whitespace.
        return (text.equals("") || text.length() == 0);
    }

    public static boolean isBlank(String input) {
        // Null, empty, or whitespace-only input counts as blank.
        return (input == null || input.trim().equals("") || input.trim().length() == 0);
    }

    public static String formatFloat(float input) {
        // "#.#" keeps at most one decimal and drops a trailing zero: 72.0f gives "72" and 72.46f
        // gives "72.5"; the separator follows the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        return decimalFormat.format(input);
    }

    public static void setFloatText(TextView textView, float value) {
        textView.setText(formatFloat(value));
    }

    public static void setFloatValue(DroidValueUnitView valueView, float value) {
        valueView.setValue(formatFloat(value));
    }

    public static CharSequence trimTrailingWhitespace(CharSequence charSequence) {

        if (charSequence == null)
            return "";

        int i = charSequence.length();
        // Walks back from the last character until it hits a non-whitespace one: "ab  " stops at i
        // = 1 and returns "ab"; all-whitespace input ends at -1 and returns an empty sequence.
        while (--i >= 0 && Character.isWhitespace(charSequence.charAt(i))) {
        }

        return charSequence.subSequence(0, i + 1);
    }
}
