package app.analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/**
 * Reads a ParcelableBundle back from a parcel, keeping only field 1.
 */
public final class ParcelableBundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.B(parcel);
        Bundle bundle = null;
        // Unknown fields are skipped, so extra fields from a newer writer do not break reading.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.t(parcel);
            if (SafeParcelReader.m(header) != 1) {
                SafeParcelReader.A(parcel, header);
            } else {
                bundle = SafeParcelReader.a(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the declared end.
        SafeParcelReader.l(parcel, end);
        // If field 1 is absent, the wrapper holds a null bundle.
        return new ParcelableBundle(bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableBundle[size];
    }
}
