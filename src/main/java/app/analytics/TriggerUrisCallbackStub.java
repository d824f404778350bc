/*
 * Receiving side of TriggerUrisCallback: y accepts transaction code 2, rebuilds the URI list with
 * rc_2.CREATOR and hands it to the subclass's onTriggerUrisReceived.
 */
package app.analytics;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.f9_2;
import com.google.android.gms.internal.measurement.g9_2;
import com.google.android.gms.measurement.internal.rc_2;

import java.util.ArrayList;

public abstract class TriggerUrisCallbackStub extends f9_2 implements TriggerUrisCallback {
    public TriggerUrisCallbackStub() {
        super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
    }

    @Override
    protected final boolean y(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Any other code is refused with false before anything is read; code 2 writes nothing to
        // reply.
        if (code != 2) {
            return false;
        }
        // Mirrors the proxy's writeTypedList, keeping element order.
        ArrayList uris = parcel.createTypedArrayList(rc_2.CREATOR);
        g9_2.f(parcel);
        onTriggerUrisReceived(uris);
        return true;
    }
}
