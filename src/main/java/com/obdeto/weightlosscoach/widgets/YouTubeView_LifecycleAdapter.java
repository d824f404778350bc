/*
 * Routes lifecycle events to a YouTubeView: ON_RESUME calls play() and ON_DESTROY calls release(),
 * and all other events do nothing.
 */
package com.obdeto.weightlosscoach.widgets;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Dispatches lifecycle events to the annotated methods of {@link YouTubeView}.
 */
public class YouTubeView_LifecycleAdapter implements GeneratedAdapter {
    final YouTubeView target;

    YouTubeView_LifecycleAdapter(YouTubeView target) {
        this.target = target;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // The view has no ON_ANY handlers, so the pass made for any-event observers has nothing to
        // call.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // When a logger is given, approveCall lets each method run at most once per dispatch
            // even if it is reached more than once.
            if (!hasLogger || logger.approveCall("play", 1)) {
                target.play();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("release", 1)) {
                target.release();
            }
            return;
        }
    }
}
