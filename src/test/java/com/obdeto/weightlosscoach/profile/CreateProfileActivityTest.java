/*
 * Drives CreateProfileActivity's Done button through refused input and then a valid submit, and
 * checks that a ProfileDetails handed in as "droid_intent_item" fills the form. A refusal shows as
 * an error on the field and no started activity. A valid form starts GenerateDietProgramActivity
 * with the profile and a Calendar extra, then finishes.
 */
package com.obdeto.weightlosscoach.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.diet_program.GenerateDietProgramActivity;
import com.obdeto.weightlosscoach.models.ProfileDetails;
import com.valrimex.library.widgets.basic.DroidCheckBox;
import com.valrimex.library.widgets.basic.DroidSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CreateProfileActivityTest {

    @Test
    public void doneRefusesAnEmptyNameOrWeightThenGoesOnToGenerateTheProgram() {
        CreateProfileActivity form = Robolectric.buildActivity(CreateProfileActivity.class).setup().get();
        TextView name = form.findViewById(R.id.display_name);
        TextView weight = form.findViewById(R.id.weight);

        // With both fields empty, only the name shows an error, so the name is checked before the
        // weight.
        form.findViewById(R.id.done).performClick();
        assertNotNull(name.getError());
        assertNull(shadowOf(form).getNextStartedActivity());

        name.setText("Ann");
        form.findViewById(R.id.done).performClick();
        assertNotNull(weight.getError());
        // "20" is not empty, yet it is refused with error_enter_valid_value, so the weight is
        // checked for more than presence.
        weight.setText("20");
        form.findViewById(R.id.done).performClick();
        assertEquals(form.getString(R.string.error_enter_valid_value), weight.getError().toString());
        assertNull(shadowOf(form).getNextStartedActivity());

        // With a valid weight in place, gender position 1 must arrive as gender 1 in the profile.
        weight.setText("82.5");
        ((DroidSpinner) form.findViewById(R.id.gender)).setSelectedPosition(1);
        ((DroidCheckBox) form.findViewById(R.id.vegetarian)).setChecked(true);
        form.findViewById(R.id.done).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(GenerateDietProgramActivity.class.getName(), next.getComponent().getClassName());
        ProfileDetails profile = next.getParcelableExtra("droid_intent_item");
        assertEquals("Ann", profile.displayName);
        // The tolerance allows for float rounding of 82.5 typed as text.
        assertEquals(82.5f, profile.initialWeight, 0.001f);
        assertEquals(1, profile.gender);
        assertTrue(profile.vegetarian);
        // The "droid_intent_date" extra must be present for the next screen; the cast only states
        // the type it is expected to hold.
        assertNotNull((Calendar) next.getSerializableExtra("droid_intent_date"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void aHandedOverProfileFillsTheForm() {
        ProfileDetails older = new ProfileDetails();
        older.displayName = "Bea";
        older.initialWeight = 150;
        older.initialWeightUnit = 1;
        older.vegetarian = true;
        Intent intent = new Intent().putExtra("droid_intent_item", older);
        // The component is set with setClassName from the app package and activity name, so the
        // intent that carries the profile also names the activity.
        CreateProfileActivity form = Robolectric.buildActivity(CreateProfileActivity.class,
                intent.setClassName("com.obdeto.weightlosscoach", CreateProfileActivity.class.getName())).setup().get();

        assertEquals("Bea", ((TextView) form.findViewById(R.id.display_name)).getText().toString());
        // Weight unit 1 selects spinner position 1, so unit values map straight to spinner
        // positions.
        assertEquals(1, ((DroidSpinner) form.findViewById(R.id.weight_unit)).getSelectedPosition());
        assertTrue(((DroidCheckBox) form.findViewById(R.id.vegetarian)).isChecked());
    }
}
