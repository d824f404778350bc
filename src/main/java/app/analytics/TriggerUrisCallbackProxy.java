/*
 * Client-side TriggerUrisCallback around a remote binder: the list is written with writeTypedList
 * and sent under transaction code 2, which is the only code TriggerUrisCallbackStub accepts.
 */
package app.analytics;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.e9_2;

import java.util.List;

public final class TriggerUrisCallbackProxy extends e9_2 implements TriggerUrisCallback {
    TriggerUrisCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.internal.ITriggerUrisCallback");
    }

    @Override
    public final void onTriggerUrisReceived(List list) throws RemoteException {
        Parcel data = U();
        // Each element must write what rc_2.CREATOR reads, because the stub rebuilds the list with
        // that creator.
        data.writeTypedList(list);
        Q0(2, data);
    }
}
