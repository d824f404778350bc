/*
 * Checks that CountDownTimerService, when started twice, keeps counting from the first run's
 * remaining time rather than the new millis extra. Each tick arrives through the Messenger passed
 * in the start intent, and a handler on the main looper collects its Long payload in sent. Idling
 * the main looper for a set time therefore both advances the timer and delivers its messages.
 */
package com.valrimex.library.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CountDownTimerServiceTest {

    @Test
    public void aRepeatStartGoesOnFromTheTimeLeftAndTheLastMessageIsZero() {
        final List<Long> sent = new ArrayList<>();
        Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                sent.add((Long) msg.obj);
            }
        });
        ServiceController<CountDownTimerService> service = Robolectric.buildService(CountDownTimerService.class,
                new Intent().putExtra("messenger", messenger).putExtra("millis", 5000L)).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The second start asks for 60000 ms. Restarting from that would leave about 56500 ms
        // after 3.5 s, but continuing from the 3000 ms left, the timer has run out and sent 0
        // last.
        service.withIntent(new Intent().putExtra("messenger", messenger).putExtra("millis", 60000L)).startCommand(0, 2);
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals(Long.valueOf(0), sent.get(sent.size() - 1));
    }
}
