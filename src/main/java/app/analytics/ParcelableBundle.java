/*
 * Wraps a Bundle as a safe-parcel object so it can travel in a binder reply, as in the
 * getAppInstanceInfo case of MeasurementServiceStub; ParcelableBundleCreator reads back what
 * writeToParcel writes.
 */
package app.analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableBundle extends AbstractSafeParcelable {
    /**
     * Creator used to rebuild instances from a parcel; it must look for the same field id that is
     * written here.
     */
    public static final Parcelable.Creator<ParcelableBundle> CREATOR = new ParcelableBundleCreator();
    public final Bundle bundle;

    public ParcelableBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // Field id 1 is the only id ParcelableBundleCreator keeps, so changing it here without
        // changing the reader loses the bundle.
        SafeParcelWriter.writeBundle(parcel, 1, this.bundle, false);
        // The position returned by beginObjectHeader is handed back so the header of this same
        // object can be completed.
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
