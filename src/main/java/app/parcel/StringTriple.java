/*
 * Immutable holder of three strings that travels through a Parcel in the SafeParcel format.
 * writeToParcel writes them as fields 1, 2 and 3 inside an object header, and StringTripleCreator
 * reads those ids back into a new instance.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringTriple extends AbstractSafeParcelable {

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
        // The value from beginObjectHeader is passed back to finishObjectHeader after all three
        // fields are written.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // With the last argument false, a null string writes no field, so the reader leaves that
        // value null.
        SafeParcelWriter.writeString(parcel, 1, firstValue, false);
        SafeParcelWriter.writeString(parcel, 2, secondValue, false);
        SafeParcelWriter.writeString(parcel, 3, thirdValue, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
