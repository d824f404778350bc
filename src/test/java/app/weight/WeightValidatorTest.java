/*
 * Checks WeightValidator.isWithinRange at the edges of each unit's range. The number comes from a
 * DroidEditText and the unit from the selected position of a DroidSpinner filled from the
 * weight_unit array.
 */
package app.weight;

import static org.junit.Assert.assertEquals;

import com.obdeto.weightlosscoach.R;
import com.valrimex.library.widgets.basic.DroidEditText;
import com.valrimex.library.widgets.basic.DroidSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.TestHostActivity;

@RunWith(RobolectricTestRunner.class)
public class WeightValidatorTest {

    @Test
    public void acceptsThirtyToTwoHundredKgAndSixtyFiveToFiveHundredLb() {
        TestHostActivity activity = Robolectric.buildActivity(TestHostActivity.class).setup().get();
        DroidEditText weight = new DroidEditText(activity, null);
        DroidSpinner unit = new DroidSpinner(activity, null);
        unit.setEntriesFromResource(R.array.weight_unit);
        // Each case is unit position, text and expected result. Position 0 accepts 30 to 200 and
        // position 1 accepts 65 to 500, both ends inclusive, while 0.1 past either end fails.
        String[][] cases = {{"0", "30", "true"}, {"0", "29.9", "false"}, {"0", "200", "true"}, {"0", "200.1", "false"},
                {"1", "65", "true"}, {"1", "64.9", "false"}, {"1", "500", "true"}, {"1", "500.1", "false"}};
        for (String[] c : cases) {
            unit.setSelectedPosition(Integer.parseInt(c[0]));
            weight.setText(c[1]);
            // The unit and the text form the assertion message, so a failure names its case.
            assertEquals(c[0] + " " + c[1], Boolean.parseBoolean(c[2]), WeightValidator.isWithinRange(weight, unit));
        }
    }
}
