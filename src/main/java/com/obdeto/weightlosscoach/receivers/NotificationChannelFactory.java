/*
 * Builds a NotificationChannel whose id is the group string, with the given name and importance.
 */
package com.obdeto.weightlosscoach.receivers;

import android.app.NotificationChannel;

public abstract class NotificationChannelFactory {
    public static NotificationChannel createChannel(String group, CharSequence name, int importance) {
        return new NotificationChannel(group, name, importance);
    }
}
