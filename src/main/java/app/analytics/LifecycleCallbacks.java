/*
 * Lifecycle-step callbacks (create, start, resume, pause, stop) that each receive a va_2 target;
 * create and resume also get a Bundle.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.va_2;

public interface LifecycleCallbacks {
    void onCreate(va_2 target, Bundle state);

    void onStart(va_2 target);

    void onResume(va_2 target, Bundle state);

    void onPause(va_2 target);

    void onStop(va_2 target);
}
