/*
 * Rebuilds a SignInResultImpl from its SafeParcelable form. The header gives the end position of
 * the object's data, and each field header inside it is dispatched by id. The collected user,
 * additional info and y0_2 values then go to the SignInResultImpl constructor.
 */
package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

public final class CombinedUserCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // size is the end position of this object's data, used both as the loop bound and in the
        // final ensureAtEnd check.
        int size = safeparcel.ParcelReader.validateObjectHeader(parcel);
        FirebaseUserImpl firebaseUser = null;
        AdditionalUserInfoImpl additionalUserInfo = null;
        com.google.firebase.auth.y0_2 multiFactorInfo = null;
        while (parcel.dataPosition() < size) {
            int header = safeparcel.ParcelReader.readHeader(parcel);
            int fieldId = safeparcel.ParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        // Ids other than 1, 2 and 3 are skipped by their size, so a parcel with
                        // extra fields still reads; any field not present stays null.
                        safeparcel.ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        multiFactorInfo = (com.google.firebase.auth.y0_2)
                                safeparcel.ParcelReader.createParcelable(parcel, header, com.google.firebase.auth.y0_2.CREATOR);
                    }
                } else {
                    additionalUserInfo = (AdditionalUserInfoImpl)
                            safeparcel.ParcelReader.createParcelable(parcel, header, AdditionalUserInfoImpl.CREATOR);
                }
            } else {
                firebaseUser = (FirebaseUserImpl)
                        safeparcel.ParcelReader.createParcelable(parcel, header, FirebaseUserImpl.CREATOR);
            }
        }
        // Checks that reading stopped exactly at the recorded end position.
        safeparcel.ParcelReader.ensureAtEnd(parcel, size);
        return new SignInResultImpl(firebaseUser, additionalUserInfo, multiFactorInfo);
    }

    @Override
    public final Object[] newArray(int i2) {
        return new SignInResultImpl[i2];
    }
}
