/*
 * Stand-in for Firebase Authentication (a sign-in service, not rebuilt): it keeps the signed-in
 * user of this process; nobody is signed in until a sign-in hands one over.
 */
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
