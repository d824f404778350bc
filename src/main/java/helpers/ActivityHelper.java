package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obdeto.weightlosscoach.receivers.ReminderRegisterReceiver;

import app.base.BaseApplication;
import prefs.Preferences;

/**
 * Screen-wide chores: getting the app ready for a returning user and telling open screens that
 * the stored data changed.
 */
public abstract class ActivityHelper {

    /**
     * Makes the settings store and the date formats ready before the first screen shows.
     */
    public static void prepare(Activity activity) {
        Preferences.init(activity);
        BaseApplication.getInstance().initDateFormats();
    }

    /**
     * Tells the open screens to reload what they show.
     */
    public static void notifyDataChanged(Context context) {
        context.sendBroadcast(new Intent("com.obdeto.weightlosscoach.update_views").setPackage(context.getPackageName()));
    }

    /**
     * Sets the reminder alarms again from the reminder times in the settings.
     */
    public static void scheduleReminders(Context context) {
        ReminderRegisterReceiver.register(context);
    }
}
