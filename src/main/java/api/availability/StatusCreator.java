/*
 * Rebuilds a StatusResult from a field-tagged parcel: fields 1 and 2 are ints, 3 is a
 * PendingIntent, 4 is a string and 5 is a nullable Integer, read in whatever order they appear
 * until the object's end position.
 */
package api.availability;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import y7.ParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new StatusResult[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
        // Field 5 is read as a boxed Integer, so it stays null when absent, unlike the two ints,
        // which default to 0.
        Integer num = null;
        int i = 0;
        int i2 = 0;
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                i = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                i2 = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                // The nested PendingIntent is rebuilt through its own CREATOR.
                pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
            } else if (fieldId == 4) {
                str = ParcelReader.readString(parcel, header);
            } else if (fieldId != 5) {
                ParcelReader.skipField(parcel, header);
            } else {
                num = ParcelReader.readInteger(parcel, header);
            }
        }
        ParcelReader.finish(parcel, validateObjectHeader);
        return new StatusResult(i, i2, pendingIntent, str, num);
    }
}
