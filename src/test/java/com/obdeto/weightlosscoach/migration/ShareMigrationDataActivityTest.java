/*
 * Writes a small Migration.json under the cache directory and registers DroidFileProvider so
 * content URIs for it resolve. It then launches Probe, a ShareMigrationDataActivity that records
 * its permission grant. The test checks that the activity ends with RESULT_OK and a content URI in
 * the "data" extra. It also checks that read permission goes to the support package and that
 * reading the URI gives back the bytes written.
 */
package com.obdeto.weightlosscoach.migration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.valrimex.library.misc.provider.DroidFileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareMigrationDataActivityTest {

    /** Records the grant instead of handing it to the system. */
    public static class Probe extends ShareMigrationDataActivity {
        /**
         * Filled only by the override below; they stay null and 0 if the activity never grants.
         */
        String grantedTo;
        int grantFlags;

        /**
         * super is not called, so the grant is only recorded in these fields.
         */
        @Override
        public void grantUriPermission(String toPackage, Uri uri, int modeFlags) {
            grantedTo = toPackage;
            grantFlags = modeFlags;
        }
    }

    @Test
    public void returnsAReadableUriOfTheMigrationFileGrantedToTheSupportApp() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Migration");
        // The file is created before the activity starts, because the activity looks for it while
        // being set up.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "Migration.json"))) {
            out.write("{\"notes\":[]}".getBytes("UTF-8"));
        }
        // The provider must exist before the activity builds its URI and before openInputStream
        // resolves it.
        Robolectric.buildContentProvider(DroidFileProvider.class).create();

        Probe activity = Robolectric.buildActivity(Probe.class).setup().get();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Uri uri = shadowOf(activity).getResultIntent().getParcelableExtra("data");
        assertEquals("content", uri.getScheme());
        assertEquals("com.obdeto.weightlosscoach.support", activity.grantedTo);
        // Only the read flag is granted, with no write access.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, activity.grantFlags);
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // stream as one token.
            assertEquals("{\"notes\":[]}", new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }
}
