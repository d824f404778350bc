/*
 * Holds user state (an s2_2 proto, provider entries, metadata and multi-factor data) and carries
 * it across process boundaries as a SafeParcelable. Q splits a provider list into providerData,
 * providerIds and a primary entry, and E, O, f and t all read from that primary entry. N and P
 * parse the proto's N() string through UserJsonParser to find the tenant and to decide anonymity.
 * writeToParcel writes thirteen numbered fields, which FirebaseUserCreator reads back by the same
 * numbers into the package-private constructor.
 */
package app.auth2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.s2_2;
import com.google.firebase.auth.w_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FirebaseUserImpl extends com.google.firebase.auth.q_2 {
    /**
     * Parcel reader paired with writeToParcel; both sides must keep the same field ids.
     */
    public static final Parcelable.Creator<FirebaseUserImpl> CREATOR = new FirebaseUserCreator();
    private s2_2 proto;
    private ProviderUserInfoImpl primaryProvider;
    private String appName;
    private String providerId;
    private List providerData;
    private List providerIds;
    private String version;
    /**
     * Null means not yet decided; P() fills it in, and T() pins it to false.
     */
    private Boolean anonymous;
    private UserMetadata metadata;
    private boolean newUser;
    private com.google.firebase.auth.y0_2 multiFactorInfo;
    private MultiFactorEnrollments enrollments;
    private List pendingEnrollments;

    /**
     * Builds a user for the named app with a fixed provider id and version 2. The provider list
     * must be non-empty, since Q falls back to its first entry.
     */
    public FirebaseUserImpl(firebase.FirebaseApp firebaseApp, List providerUserInfoList) {
        common.Preconditions.checkNotNull(firebaseApp);
        this.appName = firebaseApp.getName();
        this.providerId = "com.google.firebase.auth.internal.DefaultFirebaseUser";
        this.version = "2";
        Q(providerUserInfoList);
    }

    @Override
    public final String E() {
        return this.primaryProvider.E();
    }

    @Override
    public final com.google.firebase.auth.r_2 K() {
        return this.metadata;
    }

    @Override
    public final w_2 L() {
        return new FirebaseUserListImpl(this);
    }

    @Override
    public final List M() {
        return this.providerData;
    }

    @Override
    public final String N() {
        String tenantId = null;
        Map claims;
        s2_2 proto = this.proto;
        // The tenant comes from the parsed map's firebase entry. A null proto, a null N() string
        // or no firebase entry gives null.
        if (proto != null && proto.N() != null) {
            com.google.firebase.auth.s_2 parsedData = UserJsonParser.parse(proto.N());
            claims = parsedData.a();
            Map ff = (Map) claims.get("firebase");
            if (ff != null) {
                tenantId = (String) ff.get("tenant");
            }
            return tenantId;
        }
        return tenantId;
    }

    @Override
    public final String O() {
        return this.primaryProvider.M();
    }

    @Override
    public final boolean P() {
        // A stored false is returned at once and never recomputed; null or true is recomputed on
        // every call.
        Boolean anon = this.anonymous;
        if (anon != null && !anon.booleanValue())
            return this.anonymous;

        s2_2 proto = this.proto;
        // With a null proto this stays empty, so only the provider count decides.
        String signInProvider = "";
        if (proto != null) {
            com.google.firebase.auth.s_2 parsedData = UserJsonParser.parse(proto.N());
            if (parsedData != null) {
                signInProvider = parsedData.b();
            }
        }
        // The user is not anonymous when there is more than one provider entry or the parsed value
        // is custom. For example, one entry with a proto parsing to password gives true, while two
        // entries give false whatever the proto says.
        this.anonymous = M().size() > 1 || (signInProvider != null && signInProvider.equals("custom")) ? Boolean.FALSE : Boolean.TRUE;
        return this.anonymous.booleanValue();
    }

    /**
     * Rebuilds providerData and providerIds from scratch. Every entry goes into providerData, and
     * an entry whose t() is firebase becomes the primary (the last such entry wins). Every other
     * entry's t() goes into providerIds, and each entry must be a ProviderUserInfoImpl or the cast
     * throws.
     */
    @Override
    public final synchronized com.google.firebase.auth.q_2 Q(List list) {
        common.Preconditions.checkNotNull(list);
        this.providerData = new ArrayList(list.size());
        this.providerIds = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            com.google.firebase.auth.h0_2 userInfo = (com.google.firebase.auth.h0_2) list.get(i);
            if (userInfo.t().equals("firebase")) {
                this.primaryProvider = (ProviderUserInfoImpl) userInfo;
            } else {
                this.providerIds.add(userInfo.t());
            }
            this.providerData.add((ProviderUserInfoImpl) userInfo);
        }
        // With no firebase entry, the first entry becomes primary; an empty list throws
        // IndexOutOfBoundsException here.
        if (this.primaryProvider == null) {
            this.primaryProvider = (ProviderUserInfoImpl) this.providerData.get(0);
        }
        return this;
    }

    @Override
    public final firebase.FirebaseApp R() {
        // Looks the app up by its stored name on each call rather than holding a reference.
        return firebase.FirebaseApp.getInstance(this.appName);
    }

    @Override
    public final void S(s2_2 proto) {
        this.proto = (s2_2) common.Preconditions.checkNotNull(proto);
    }

    @Override
    public final com.google.firebase.auth.q_2 T() {
        this.anonymous = Boolean.FALSE;
        return this;
    }

    @Override
    public final void U(List list) {
        // Null becomes an empty list, so Z() and field 13 do not see null after this call.
        this.pendingEnrollments = list == null ? new ArrayList() : list;
    }

    @Override
    public final s2_2 V() {
        return this.proto;
    }

    @Override
    public final void W(List list) {
        this.enrollments = MultiFactorEnrollments.fromList(list);
    }

    @Override
    public final String X() {
        return V().N();
    }

    @Override
    public final String Y() {
        // Unlike N(), this has no null check on proto, so it throws NullPointerException if no
        // proto has been set by S() or the parcel.
        return this.proto.R();
    }

    @Override
    public final List Z() {
        return this.pendingEnrollments;
    }

    @Override
    public final List a0() {
        return this.providerIds;
    }

    public final FirebaseUserImpl setVersion(String version) {
        this.version = version;
        return this;
    }

    public final void setMultiFactorInfo(com.google.firebase.auth.y0_2 multiFactorInfo) {
        this.multiFactorInfo = multiFactorInfo;
    }

    public final void setMetadata(UserMetadata userMetadata) {
        this.metadata = userMetadata;
    }

    public final void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    @Override
    public final Uri f() {
        return this.primaryProvider.f();
    }

    public final com.google.firebase.auth.y0_2 getMultiFactorInfo() {
        return this.multiFactorInfo;
    }

    public final List getEnrolledFactors() {
        MultiFactorEnrollments enrollments = this.enrollments;
        // Returns a new empty list when no enrollments were set, so callers can iterate without a
        // null check.
        return enrollments != null ? enrollments.toList() : new ArrayList();
    }

    public final List getProviderUserInfos() {
        return this.providerData;
    }

    public final boolean isNewUser() {
        return this.newUser;
    }

    @Override
    public final String t() {
        return this.primaryProvider.t();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = safeparcel.ParcelWriter.beginObjectHeader(parcel);
        // Field ids 1 to 13 here must match the cases in FirebaseUserCreator.
        safeparcel.ParcelWriter.writeParcelable(parcel, 1, V(), flags, false);
        safeparcel.ParcelWriter.writeParcelable(parcel, 2, this.primaryProvider, flags, false);
        safeparcel.ParcelWriter.writeString(parcel, 3, this.appName, false);
        safeparcel.ParcelWriter.writeString(parcel, 4, this.providerId, false);
        safeparcel.ParcelWriter.writeTypedList(parcel, 5, this.providerData, false);
        safeparcel.ParcelWriter.writeStringList(parcel, 6, a0(), false);
        safeparcel.ParcelWriter.writeString(parcel, 7, this.version, false);
        // Writes the computed P() rather than the raw field, so the parcel carries a non-null
        // flag, and writing may update anonymous as a side effect.
        safeparcel.ParcelWriter.writeBooleanObject(parcel, 8, Boolean.valueOf(P()), false);
        safeparcel.ParcelWriter.writeParcelable(parcel, 9, K(), flags, false);
        safeparcel.ParcelWriter.writeBoolean(parcel, 10, this.newUser);
        safeparcel.ParcelWriter.writeParcelable(parcel, 11, this.multiFactorInfo, flags, false);
        safeparcel.ParcelWriter.writeParcelable(parcel, 12, this.enrollments, flags, false);
        safeparcel.ParcelWriter.writeTypedList(parcel, 13, Z(), false);
        safeparcel.ParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Package-private constructor used by FirebaseUserCreator; it stores the arguments as given
     * without checks, so primaryProvider may be null.
     */
    FirebaseUserImpl(s2_2 proto, ProviderUserInfoImpl primaryProvider, String appName, String providerId, List providerData, List providerIds, String version, Boolean anonymous, UserMetadata userMetadata, boolean newUser, com.google.firebase.auth.y0_2 multiFactorInfo, MultiFactorEnrollments enrollments, List pendingEnrollments) {
        this.proto = proto;
        this.primaryProvider = primaryProvider;
        this.appName = appName;
        this.providerId = providerId;
        this.providerData = providerData;
        this.providerIds = providerIds;
        this.version = version;
        this.anonymous = anonymous;
        this.metadata = userMetadata;
        this.newUser = newUser;
        this.multiFactorInfo = multiFactorInfo;
        this.enrollments = enrollments;
        this.pendingEnrollments = pendingEnrollments;
    }
}
