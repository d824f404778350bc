package com.obdeto.weightlosscoach.exercises;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valrimex.library.service.CountDownTimerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Plays the system's part for CountDownTimerService, which Robolectric records but does not run:
 * the service runs for the latest start a screen asked for, replacing the one that ran before.
 */
final class TimerHost {

    private ServiceController<CountDownTimerService> service;

    void runLatestStart() {
        Intent latest = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            latest = next;
        }
        if (service != null) service.destroy();
        service = Robolectric.buildService(CountDownTimerService.class, latest).create().startCommand(0, 1);
    }
}
