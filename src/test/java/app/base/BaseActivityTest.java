/*
 * Checks, through the test host, that BaseActivity refills the banner container on each restart
 * according to the app_value_4 preference.
 */
package app.base;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.resources2.ViewIds;
import prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** No profile yet, so a banner is due unless "app_value_4" is set. */
    @Test
    public void bannerComesBackAfterAStartWithoutOne() {
        ActivityController<TestHostActivity> controller = Robolectric.buildActivity(TestHostActivity.class).setup();
        LinearLayout banner = new LinearLayout(controller.get());
        banner.setId(ViewIds.banner_ads);
        ((ViewGroup) controller.get().findViewById(ViewIds.droid_root_container)).addView(banner);
        // A stop and restart must add exactly one view to the empty banner container.
        controller.pause().stop().restart().start();
        assertEquals(1, banner.getChildCount());

        // With the flag set, the next restart leaves the container empty; clearing it brings the
        // single child back on the following restart.
        Preferences.putBoolean("app_value_4", true);
        controller.stop().restart().start();
        assertEquals(0, banner.getChildCount());
        Preferences.putBoolean("app_value_4", false);
        controller.stop().restart().start();
        assertEquals(1, banner.getChildCount());
    }
}
