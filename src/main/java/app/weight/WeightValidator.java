/*
 * Checks a weight typed in an edit text against the unit chosen in a spinner, accepting 30 to 200
 * kg or 65 to 500 lb, both ends inclusive. A spinner position other than 0 or 1 is never rejected.
 */
package app.weight;

import com.valrimex.library.widgets.basic.DroidEditText;
import com.valrimex.library.widgets.basic.DroidSpinner;

import app.util.TextHelper;

public abstract class WeightValidator {

    public static boolean isWithinRange(DroidEditText weightEditText, DroidSpinner weightUnitSpinner) {
        float weight = TextHelper.getTextAsFloat(weightEditText);
        int unitPosition = weightUnitSpinner.getSelectedPosition();
        boolean validWeightRange = true;
        // The comparisons are strict, so exactly 30 kg passes and 29.9 kg fails.
        if (unitPosition == 0 && weight < 30) {     //0 Kg 1 Lb
            validWeightRange = false;
        } else {
            if (unitPosition == 1 && weight < 65) {     //0 Kg 1 Lb
                validWeightRange = false;
            }
        }
        // Upper bounds are checked even after a lower-bound failure; 500 lb passes and 500.1 lb
        // fails.
        if (unitPosition == 0 && weight > 200) {     //0 Kg 1 Lb
            validWeightRange = false;
        } else {
            if (unitPosition == 1 && weight > 500) {     //0 Kg 1 Lb
                validWeightRange = false;
            }
        }
        return validWeightRange;
    }

}
