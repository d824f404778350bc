package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import y7.b_2;

public final class StringTripleCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads until the position reaches this end value. Fields may come in any order, and an
        // absent id leaves its string null.
        int validateObjectHeader = b_2.B(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readFieldHeader = b_2.t(parcel);
            switch (b_2.m(readFieldHeader)) {
                case 1:
                    str = b_2.g(parcel, readFieldHeader);
                    break;
                case 2:
                    str2 = b_2.g(parcel, readFieldHeader);
                    break;
                case 3:
                    str3 = b_2.g(parcel, readFieldHeader);
                    break;
                default:
                    // Ids other than 1–3 are passed to b_2.A rather than read.
                    b_2.A(parcel, readFieldHeader);
                    break;
            }
        }
        // Called once after the loop with the same end value.
        b_2.l(parcel, validateObjectHeader);
        return new StringTriple(str, str2, str3);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of i nulls.
        return new StringTriple[i];
    }
}
