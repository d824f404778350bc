/*
 * Checks that CredentialsOptions writes its settings into a Bundle and compares by value.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CredentialsOptionsTest {

    @Test
    public void optionsGoToABundleAndCompareByValue() {
        CredentialsOptions options = new CredentialsOptions(new CredentialsOptionsBuilder().setLogSessionId("s1"));
        Bundle bundle = options.toBundle();
        assertEquals("s1", bundle.getString("log_session_id"));
        // The lookup default of true proves that force_save_dialog is written as false, not just
        // left absent.
        assertFalse(bundle.getBoolean("force_save_dialog", true));
        // Options rebuilt through the copying builder must be equal and hash alike, yet differ
        // from DEFAULT_OPTIONS.
        assertEquals(options, new CredentialsOptions(new CredentialsOptionsBuilder(options)));
        assertEquals(options.hashCode(), new CredentialsOptions(new CredentialsOptionsBuilder(options)).hashCode());
        assertNotEquals(options, CredentialsOptions.DEFAULT_OPTIONS);
    }
}
