/*
 * Converts weight between kg and lb and waist between cm and inches. It also rewrites a
 * ProfileDetails or WeightEntry in place so its values use the units stored in preferences, and
 * returns the same object.
 */
package app.weight;

import com.obdeto.weightlosscoach.models.ProfileDetails;
import com.obdeto.weightlosscoach.models.WeightEntry;

import prefs.Preferences;

public abstract class UnitConverter {

    public static float kgToLb(float weight) {
        // 1 kg = 2.20462 lb, so 70 kg becomes 154.32 lb.
        return weight * 2.20462F;
    }

    public static float lbToKg(float weight) {
        // The inverse of kgToLb: 154.32 lb divides back to about 70 kg, up to float rounding.
        return weight / 2.20462F;
    }

    /**
     * Changes the passed profile in place; a null profile throws NullPointerException.
     */
    public static ProfileDetails normalizeWeight(ProfileDetails profile) {
        // An unset preference reads as 0; any non-zero unit falls to the lb branch.
        int defaultWeightUnit = Preferences.getInt("default_weight_unit", 0);
        if (defaultWeightUnit != profile.getInitialWeightUnit()) {
            // unit 0 is kg
            if (defaultWeightUnit == 0) {
                profile.setInitialWeight(lbToKg(profile.getInitialWeight()));
            } else {
                profile.setInitialWeight(kgToLb(profile.getInitialWeight()));
            }
            // The unit is updated with the value, so a second call finds them equal and changes
            // nothing.
            profile.setInitialWeightUnit(defaultWeightUnit);
        }
        return profile;
    }

    /**
     * A null entry returns null; otherwise weight and waist are converted independently against
     * their own preferences.
     */
    public static WeightEntry normalizeMeasurements(WeightEntry entry) {
        if (entry == null) {
            return null;
        }
        int defaultWeightUnit = Preferences.getInt("default_weight_unit", 0);
        if (defaultWeightUnit != entry.getWeightUnit()) {
            if (defaultWeightUnit == 0) {
                entry.setWeight(lbToKg(entry.getWeight()));
            } else {
                entry.setWeight(kgToLb(entry.getWeight()));
            }
            entry.setWeightUnit(defaultWeightUnit);
        }

        // Read separately from the weight unit, so the two can differ.
        int defaultMeasurementUnit = Preferences.getInt("default_waist_unit", 0);
        if (defaultMeasurementUnit != entry.getWaistUnit()) {
            if (defaultMeasurementUnit == 0) {
                // unit 0 is cm, 1 is inches: 1 in = 2.54 cm, so 30 in becomes 76.2 cm.
                entry.setWaist(entry.getWaist() * 2.54F);
            } else {
                // 76.2 cm divided by 2.54 gives 30 in.
                entry.setWaist(entry.getWaist() / 2.54F);
            }
            entry.setWaistUnit(defaultMeasurementUnit);
        }
        return entry;
    }

}
