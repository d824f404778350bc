package navigation;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intents that open the main screen on a given section of its navigation.
 */
public abstract class NavigationHelper {

    public static final String EXTRA_NAVIGATION_ID = "droid_navigation_id";

    public static Intent createIntent(Context context, Class target, int navigationId) {
        return new Intent(context, target).putExtra(EXTRA_NAVIGATION_ID, navigationId);
    }
}
