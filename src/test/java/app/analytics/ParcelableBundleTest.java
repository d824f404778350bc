/*
 * Checks that ParcelableBundle carries a Bundle, and null, through a Parcel. Also checks that
 * DataSource.fromCode falls back to UNKNOWN.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableBundleTest {

    @Test
    public void bundleSurvivesTheSafeParcel() {
        Bundle bundle = new Bundle();
        bundle.putString("screen", "Feedback");
        Parcel parcel = Parcel.obtain();
        new ParcelableBundle(bundle).writeToParcel(parcel, 0);
        // Two values share one parcel. After rewinding to position 0, they read back in write
        // order, and the null bundle reads back as null.
        new ParcelableBundle(null).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("Feedback", ParcelableBundle.CREATOR.createFromParcel(parcel).bundle.getString("screen"));
        assertNull(ParcelableBundle.CREATOR.createFromParcel(parcel).bundle);
    }

    @Test
    public void unknownSourceCodeMapsToUnknown() {
        assertEquals(DataSource.SGTM_CLIENT, DataSource.fromCode(3));
        // 7 is not a known code and must map to UNKNOWN rather than fail.
        assertEquals(DataSource.UNKNOWN, DataSource.fromCode(7));
    }
}
