/*
 * Checks under Robolectric that FragmentContainer.instantiate builds a fragment of the named class
 * and hands it the given argument bundle.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentContainerTest {

    @Test
    public void instantiatesTheNamedFragmentWithItsArguments() {
        Bundle args = new Bundle();
        args.putInt("day", 3);
        // An anonymous subclass fills in the two view callbacks; stubs returning null and false
        // are enough for instantiate in this test.
        Fragment fragment = new FragmentContainer() {
            public View onFindViewById(int id) { return null; }
            public boolean onHasView() { return false; }
        }.instantiate(RuntimeEnvironment.getApplication(), DialogFragment.class.getName(), args);
        assertEquals(DialogFragment.class, fragment.getClass());
        // The int 3 put under "day" must come back through the new fragment's own arguments.
        assertEquals(3, fragment.requireArguments().getInt("day"));
    }
}
