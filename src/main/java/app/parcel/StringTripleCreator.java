/*
 * Rebuilds a StringTriple from a Parcel. It reads the object header to get the end position, then
 * reads field headers one by one until that position, routes each by id, and builds the triple
 * from whatever it found.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringTripleCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Any field that is absent from the parcel stays null.
        String firstValue = null;
        String secondValue = null;
        String thirdValue = null;
        // Field order does not matter, and if an id repeats, the last value read is kept.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    secondValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    thirdValue = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Ids other than 1–3 are passed to skipUnknownField rather than read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position given by the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringTriple(firstValue, secondValue, thirdValue);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of size nulls.
        return new StringTriple[size];
    }
}
