/*
 * Rebuilds a FeatureInfo from a field-tagged parcel read through ParcelReader, where fields 1 to 4
 * carry a string, an int, a long and a boolean in any order up to the object's end position.
 */
package api.availability;

import android.os.Parcel;
import android.os.Parcelable;

import y7.ParcelReader;

public final class FeatureInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
        int i = 0;
        boolean z = false;
        // Defaults used when a field is absent are 0, false, -1 and null.
        long j = -1L;
        String str = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                str = ParcelReader.readString(parcel, header);
            } else if (fieldId == 2) {
                i = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                j = ParcelReader.readLong(parcel, header);
            } else if (fieldId == 4) {
                z = ParcelReader.readBoolean(parcel, header);
            } else {
                // Unknown field ids are skipped rather than failing the read.
                ParcelReader.skipField(parcel, header);
            }
        }
        // Closes out the object using the end position returned by validateObjectHeader.
        ParcelReader.finish(parcel, validateObjectHeader);
        return new FeatureInfo(str, i, j, z);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new FeatureInfo[i];
    }
}
