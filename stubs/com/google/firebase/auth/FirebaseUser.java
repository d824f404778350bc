/*
 * Stand-in for the Firebase user (a sign-in service, not rebuilt).
 */
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;

    public FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
