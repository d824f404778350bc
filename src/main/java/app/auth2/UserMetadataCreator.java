/*
 * Rebuilds UserMetadata from a parcel: id 1 is the last sign-in time, id 2 the creation time, and
 * any other id is skipped. The header's end position bounds the loop.
 */
package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int size = safeparcel.ParcelReader.validateObjectHeader(parcel);
        // Absent fields default to 0, so a parcel holding only id 2 gives lastSignInTimestamp 0.
        long lastSignInTimestamp = 0L;
        long creationTimestamp = 0L;
        while (parcel.dataPosition() < size) {
            int header = safeparcel.ParcelReader.readHeader(parcel);
            int fieldNumber = safeparcel.ParcelReader.getFieldId(header);
            if (fieldNumber != 1) {
                if (fieldNumber != 2) {
                    safeparcel.ParcelReader.skipUnknownField(parcel, header);
                } else {
                    creationTimestamp = safeparcel.ParcelReader.readLong(parcel, header);
                }
            } else {
                lastSignInTimestamp = safeparcel.ParcelReader.readLong(parcel, header);
            }
        }
        // Checks that reading ended exactly at the object's recorded end.
        safeparcel.ParcelReader.ensureAtEnd(parcel, size);
        return new UserMetadata(lastSignInTimestamp, creationTimestamp);
    }

    @Override
    public final Object[] newArray(int i2) {
        return new UserMetadata[i2];
    }
}
