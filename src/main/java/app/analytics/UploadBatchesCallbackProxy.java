/*
 * Wraps a remote binder as an UploadBatchesCallback: onUploadBatches puts the yc_2 response into a
 * parcel and sends it as transaction code 2. MeasurementServiceStub creates one in case 29 when
 * the received binder is not a local callback.
 */
package app.analytics;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.e9_2;
import com.google.android.gms.internal.measurement.g9_2;
import com.google.android.gms.measurement.internal.yc_2;

public final class UploadBatchesCallbackProxy extends e9_2 implements UploadBatchesCallback {
    /**
     * Package-private, so only code in app.analytics, such as case 29 of MeasurementServiceStub,
     * can wrap binders with it.
     */
    UploadBatchesCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.internal.IUploadBatchesCallback");
    }

    @Override
    public final void onUploadBatches(yc_2 response) throws RemoteException {
        Parcel data = U();
        g9_2.c(data, response);
        Q0(2, data);
    }
}
