package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringTripleCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads until the position reaches this end value. Fields may come in any order, and an
        // absent id leaves its string null.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readFieldHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readFieldHeader)) {
                case 1:
                    str = SafeParcelReader.createString(parcel, readFieldHeader);
                    break;
                case 2:
                    str2 = SafeParcelReader.createString(parcel, readFieldHeader);
                    break;
                case 3:
                    str3 = SafeParcelReader.createString(parcel, readFieldHeader);
                    break;
                default:
                    // Ids other than 1–3 are passed to skipUnknownField rather than read.
                    SafeParcelReader.skipUnknownField(parcel, readFieldHeader);
                    break;
            }
        }
        // Called once after the loop with the same end value.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new StringTriple(str, str2, str3);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of i nulls.
        return new StringTriple[i];
    }
}
