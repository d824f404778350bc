/*
 * Reads a FirebaseUserImpl back from a parcel written by FirebaseUserImpl.writeToParcel. It loops
 * over field headers up to the object's end and maps ids 1 to 13 onto local values. It then passes
 * them to the package-private FirebaseUserImpl constructor in that constructor's order, in which
 * newUser (id 10) comes before multiFactorInfo (id 11). Changing an id here needs the same change
 * on the writer side.
 */
package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.s2_2;

import java.util.ArrayList;

public final class FirebaseUserCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int size = safeparcel.ParcelReader.validateObjectHeader(parcel);
        s2_2 proto = null;
        ProviderUserInfoImpl primaryProvider = null;
        String appName = null;
        String providerId = null;
        ArrayList providerData = null;
        ArrayList providerIds = null;
        String version = null;
        Boolean anonymous = null;
        UserMetadata metadata = null;
        com.google.firebase.auth.y0_2 multiFactorInfo = null;
        MultiFactorEnrollments enrollments = null;
        ArrayList pendingEnrollments = null;
        // Fields missing from the parcel keep these defaults, null for objects and false for
        // newUser. A parcel lacking id 2 therefore gives a user whose primary-provider getters
        // throw.
        boolean newUser = false;
        while (parcel.dataPosition() < size) {
            int header = safeparcel.ParcelReader.readHeader(parcel);
            switch (safeparcel.ParcelReader.getFieldId(header)) {
                case 1:
                    proto = (s2_2)
                            safeparcel.ParcelReader.createParcelable(parcel, header, s2_2.CREATOR);
                    break;
                case 2:
                    primaryProvider = (ProviderUserInfoImpl)
                            safeparcel.ParcelReader.createParcelable(parcel, header, ProviderUserInfoImpl.CREATOR);
                    break;
                case 3:
                    appName = safeparcel.ParcelReader.createString(parcel, header);
                    break;
                case 4:
                    providerId = safeparcel.ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    providerData = safeparcel.ParcelReader.createTypedList(parcel, header, ProviderUserInfoImpl.CREATOR);
                    break;
                case 6:
                    providerIds = safeparcel.ParcelReader.createStringList(parcel, header);
                    break;
                case 7:
                    version = safeparcel.ParcelReader.createString(parcel, header);
                    break;
                case 8:
                    // readBooleanObject keeps the boxed type, so if field 8 is absent the flag
                    // stays null and FirebaseUserImpl.P() derives it on its first call.
                    anonymous = safeparcel.ParcelReader.readBooleanObject(parcel, header);
                    break;
                case 9:
                    metadata = (UserMetadata)
                            safeparcel.ParcelReader.createParcelable(parcel, header, UserMetadata.CREATOR);
                    break;
                case 10:
                    newUser = safeparcel.ParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    multiFactorInfo = (com.google.firebase.auth.y0_2)
                            safeparcel.ParcelReader.createParcelable(parcel, header, com.google.firebase.auth.y0_2.CREATOR);
                    break;
                case 12:
                    enrollments = (MultiFactorEnrollments)
                            safeparcel.ParcelReader.createParcelable(parcel, header, MultiFactorEnrollments.CREATOR);
                    break;
                case 13:
                    // Pending enrollments are a typed list read with the r0_2 creator, unlike id
                    // 12, which is a single MultiFactorEnrollments object.
                    pendingEnrollments = safeparcel.ParcelReader.createTypedList(parcel, header, com.google.firebase.auth.r0_2.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their size, so parcels from writers with more
                    // fields remain readable.
                    safeparcel.ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading ended exactly at the object's recorded end.
        safeparcel.ParcelReader.ensureAtEnd(parcel, size);
        return new FirebaseUserImpl(proto, primaryProvider, appName, providerId, providerData, providerIds,
                version, anonymous, metadata, newUser, multiFactorInfo, enrollments, pendingEnrollments);
    }

    @Override
    public final Object[] newArray(int i2) {
        return new FirebaseUserImpl[i2];
    }
}
