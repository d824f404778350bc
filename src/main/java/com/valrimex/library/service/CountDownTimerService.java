/*
 * Started (not bound) service that counts down and sends the remaining milliseconds about once a
 * second, as a boxed Long in a Message, to the Messenger in the start intent. A start that arrives
 * while a countdown runs restarts it from the time left. The final message carries 0.
 */
package com.valrimex.library.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class CountDownTimerService extends Service {

    CountDownTimer timer;
    Messenger messenger;
    long millisRemaining;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        messenger = intent.getParcelableExtra("messenger");
        // A running timer is cancelled and restarted from millisRemaining, so the "millis" extra
        // is read only when no timer exists, which includes after onFinish clears it.
        if (timer != null) {
            timer.cancel();
        } else {
            millisRemaining = intent.getLongExtra("millis", 0);
        }
        timer = new CountDownTimer(millisRemaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisRemaining = millisUntilFinished;
                sendRemaining(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                sendRemaining(0);
                timer = null;
            }
        };
        timer.start();
        // The service is not recreated if the system kills it, so the countdown is lost.
        return Service.START_NOT_STICKY;
    }

    private void sendRemaining(long millis) {
        Message message = Message.obtain();
        // The value is autoboxed to a Long; the receiving handler must unbox it from obj.
        message.obj = millis;
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
