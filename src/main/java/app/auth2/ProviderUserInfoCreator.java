/*
 * Rebuilds a ProviderUserInfoImpl from its SafeParcelable form, reading ids 1 to 8 into seven
 * strings and one boolean and skipping any other id. Absent fields stay null, or false for
 * isEmailVerified.
 */
package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ProviderUserInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int size = safeparcel.ParcelReader.validateObjectHeader(parcel);
        String providerId = null;
        String displayName = null;
        String uid = null;
        String photoUrl = null;
        String email = null;
        String phoneNumber = null;
        String rawUserInfo = null;
        boolean isEmailVerified = false;
        while (parcel.dataPosition() < size) {
            int header = safeparcel.ParcelReader.readHeader(parcel);
            switch (safeparcel.ParcelReader.getFieldId(header)) {
                case 1:
                    providerId = safeparcel.ParcelReader.createString(parcel, header);
                    break;
                case 2:
                    displayName = safeparcel.ParcelReader.createString(parcel, header);
                    break;
                case 3:
                    uid = safeparcel.ParcelReader.createString(parcel, header);
                    break;
                case 4:
                    photoUrl = safeparcel.ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    email = safeparcel.ParcelReader.createString(parcel, header);
                    break;
                case 6:
                    phoneNumber = safeparcel.ParcelReader.createString(parcel, header);
                    break;
                // Id 7 is the email-verified flag and id 8 the raw info string, so the boolean is
                // not the last field in the parcel.
                case 7:
                    isEmailVerified = safeparcel.ParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    rawUserInfo = safeparcel.ParcelReader.createString(parcel, header);
                    break;
                default:
                    safeparcel.ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        safeparcel.ParcelReader.ensureAtEnd(parcel, size);
        // The constructor takes values in an order that differs from the field ids: email (id 5)
        // comes third, uid (id 3) fifth, and isEmailVerified (id 7) before rawUserInfo (id 8).
        // Reordering these arguments would silently swap strings.
        return new ProviderUserInfoImpl(
                providerId, displayName, email, photoUrl, uid, phoneNumber, isEmailVerified, rawUserInfo);
    }

    @Override
    public final Object[] newArray(int i2) {
        return new ProviderUserInfoImpl[i2];
    }
}
