/*
 * Checks the kg–lb conversion pair and normalizeMeasurements. That method converts an entry's
 * weight and waist into the units set by the default_weight_unit and default_waist_unit
 * preferences. With no preference set, an entry in unit 1 ends in unit 0, and setting both
 * preferences to 1 converts it back.
 */
package app.weight;

import static org.junit.Assert.assertEquals;

import com.obdeto.weightlosscoach.models.WeightEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class UnitConverterTest {

    @Test
    public void convertsKilogramsAndPounds() {
        // 70 kg is 154.32 lb, and converting that back gives 70 within 0.01.
        assertEquals(154.32f, UnitConverter.kgToLb(70), 0.01f);
        assertEquals(70f, UnitConverter.lbToKg(154.32f), 0.01f);
    }

    @Test
    public void normalizesAnEntryToThePreferredUnits() {
        WeightEntry entry = new WeightEntry();
        entry.weight = 176.37f;
        entry.weightUnit = 1;
        entry.waist = 30;
        entry.waistUnit = 1;
        UnitConverter.normalizeMeasurements(entry);
        assertEquals(80f, entry.weight, 0.01f);
        assertEquals(0, entry.weightUnit);
        // A waist of 30 in unit 1 becomes 76.2 in unit 0, a factor of 2.54.
        assertEquals(76.2f, entry.waist, 0.01f);
        assertEquals(0, entry.waistUnit);

        Preferences.putInt("default_weight_unit", 1);
        Preferences.putInt("default_waist_unit", 1);
        UnitConverter.normalizeMeasurements(entry);
        // With both preferences at 1, the same entry converts back to its starting values.
        assertEquals(176.37f, entry.weight, 0.01f);
        assertEquals(30f, entry.waist, 0.01f);
    }
}
