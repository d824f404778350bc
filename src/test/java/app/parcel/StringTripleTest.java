/*
 * Round-trips a StringTriple through an Android Parcel and checks that each of its three fields,
 * including a null middle one, reads back unchanged.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringTripleTest {

    @Test
    public void threeStringsSurviveTheSafeParcel() {
        Parcel parcel = Parcel.obtain();
        new StringTriple("a", null, "c").writeToParcel(parcel, 0);
        // Moves back to the start so that createFromParcel reads what writeToParcel just wrote.
        parcel.setDataPosition(0);
        StringTriple read = StringTriple.CREATOR.createFromParcel(parcel);
        assertEquals("a", read.firstValue);
        assertNull(read.secondValue);
        assertEquals("c", read.thirdValue);
    }
}
