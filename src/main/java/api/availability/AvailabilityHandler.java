/*
 * Rechecks Google Play services availability when message code 1 arrives, and posts an error
 * notification if the resulting status is user-resolvable; any other code is logged as a warning
 * and dropped.
 */
package api.availability;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Objects;

import com.google.android.gms.common.GoogleApiAvailability;

final class AvailabilityHandler extends Handler {
    private final Context appContext;
    final GoogleApiAvailability availability;

    public AvailabilityHandler(GoogleApiAvailability availability, Context context) {
        // Uses the calling thread's looper, or the main looper when that thread has none, so
        // construction works from any thread.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.availability = Objects.requireNonNull(availability);
        this.appContext = context.getApplicationContext();
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            // The capacity is the digit count of the code plus 39, the length of the fixed prefix.
            StringBuilder sb = new StringBuilder(String.valueOf(what).length() + 39);
            sb.append("Don't know how to handle this message: ");
            sb.append(what);
            Log.w("GoogleApiAvailability", sb.toString());
            return;
        }
        GoogleApiAvailability apiAvailability = this.availability;
        Context context = this.appContext;
        int status = apiAvailability.isGooglePlayServicesAvailable(context);
        if (apiAvailability.isUserResolvableError(status)) {
            apiAvailability.showErrorNotification(context, status);
        }
    }
}
