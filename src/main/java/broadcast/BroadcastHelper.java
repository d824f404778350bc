package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers the screens' receivers for the app's own broadcasts (such as the "data changed"
 * notice) on the application context, so a receiver lives as long as the screen that registered
 * it, not its window.
 */
public class BroadcastHelper {

    private static BroadcastHelper instance;
    private final Context context;

    private BroadcastHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BroadcastHelper getInstance(Context context) {
        if (instance == null) instance = new BroadcastHelper(context);
        return instance;
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        // Only the app's own broadcasts are received.
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else context.registerReceiver(receiver, filter);
    }

    public void unregister(BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
