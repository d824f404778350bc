/*
 * Opens PrivacyPolicyActivity and checks that the policy text is shown with its markup turned into
 * styled text, under a toolbar title that contains title_privacy_policy.
 */
package com.obdeto.weightlosscoach.misc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obdeto.weightlosscoach.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void showsThePolicyTextFormatted() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        String text = ((TextView) activity.findViewById(R.id.label)).getText().toString();
        assertTrue(text.contains("keeps your profile"));
        // A literal "<p>" in the label would mean the text was shown as raw markup instead of
        // being converted.
        assertFalse(text.contains("<p>"));
        assertTrue(((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString()
                .contains(activity.getString(R.string.title_privacy_policy)));
    }
}
