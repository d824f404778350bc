package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import y7.a_2;
import y7.c_2;

/**
 * Three immutable strings. The ids 1–3 written here must match the ids StringTripleCreator reads.
 */
public final class StringTriple extends a_2 {

    public static final Parcelable.Creator<StringTriple> CREATOR = new StringTripleCreator();

    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;

    public StringTriple(String firstValue, String secondValue, String thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value from c_2.a is passed back to c_2.b after all three fields are written.
        int beginObjectHeader = c_2.a(parcel);
        c_2.t(parcel, 1, firstValue, false);
        c_2.t(parcel, 2, secondValue, false);
        c_2.t(parcel, 3, thirdValue, false);
        c_2.b(parcel, beginObjectHeader);
    }
}
