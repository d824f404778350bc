/*
 * Walks DroidFeedbackActivity through sending feedback. A send with empty text must set an error
 * and start nothing. A send with text starts an activity whose EXTRA_INTENT holds an ACTION_SEND
 * email, and the body gains device details only when the share switch is on.
 */
package com.valrimex.library.plugins;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.resources2.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DroidFeedbackActivityTest {

    @Test
    public void emptyFeedbackIsRefusedAndTextIsSentByEmailWithDeviceInfoWhenAsked() {
        DroidFeedbackActivity activity = Robolectric.buildActivity(DroidFeedbackActivity.class).setup().get();
        EditText text = activity.findViewById(ViewIds.feedbackText);

        // Pressing send with no text sets an error on the field and starts nothing.
        activity.findViewById(ViewIds.sendEmail).performClick();
        assertNotNull(text.getError());
        assertNull(shadowOf(activity).getNextStartedActivity());

        text.setText("Great app");
        activity.findViewById(ViewIds.sendEmail).performClick();
        // The started intent wraps the email in EXTRA_INTENT, so the send intent is read from that
        // extra.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{"feedback@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        // The typed text comes last, after a blank line, and with the switch off no device lines
        // are added.
        assertTrue(body.endsWith("\n\nGreat app"));
        assertFalse(body.contains("Android Version"));

        ((CompoundButton) activity.findViewById(ViewIds.shareDeviceInfo)).setChecked(true);
        activity.findViewById(ViewIds.sendEmail).performClick();
        email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Android Version : "));
    }
}
