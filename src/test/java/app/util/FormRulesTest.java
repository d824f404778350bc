/*
 * Checks two helpers under Robolectric. FormValidator.validateRequired fails and sets an error on
 * the first empty field in argument order. RandomStrings.getRandomString returns the text of one
 * of the string resources it is given.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.obdeto.weightlosscoach.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FormRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void requiredCheckMarksOnlyTheFirstEmptyField() {
        EditText name = new EditText(context), age = new EditText(context), city = new EditText(context);
        name.setText("Ann");
        // Name has text and age is the first empty field, so the check fails and only age carries
        // the enter-the-field error.
        assertFalse(FormValidator.validateRequired(context, name, age, city));
        assertNull(name.getError());
        assertEquals(context.getString(R.string.error_enter_the_field), age.getError().toString());
        // City is empty too, yet it gets no error, so checking stops at the first empty field.
        assertNull(city.getError());
        age.setText("30");
        city.setText("Oslo");
        // Once every field has text, the check passes.
        assertTrue(FormValidator.validateRequired(context, name, age, city));
    }

    @Test
    public void randomStringIsOneOfTheGivenOnes() {
        // With two candidates the result may be either one, so the assertion accepts both.
        String text = RandomStrings.getRandomString(context, R.string.label_ok, R.string.label_cancel);
        assertTrue(text.equals(context.getString(R.string.label_ok)) || text.equals(context.getString(R.string.label_cancel)));
    }
}
