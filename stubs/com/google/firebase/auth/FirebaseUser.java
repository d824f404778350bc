/*
 * Stand-in for the Firebase user (a sign-in service, not rebuilt): the uid, the email and the
 * Google provider's profile of the signed-in account.
 */
package com.google.firebase.auth;

import java.util.Collections;
import java.util.List;

public class FirebaseUser {

    private final String uid;
    private final String email;
    private final List<UserInfo> providerData;

    public FirebaseUser(String uid) {
        this(uid, null, null);
    }

    FirebaseUser(String uid, String email, UserInfo googleProfile) {
        this.uid = uid;
        this.email = email;
        this.providerData = googleProfile == null ? Collections.<UserInfo>emptyList() : Collections.singletonList(googleProfile);
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public List<? extends UserInfo> getProviderData() {
        return providerData;
    }
}
