/*
 * Callback receiving one event's origin, name, parameter Bundle and timestamp.
 */
package app.analytics;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
