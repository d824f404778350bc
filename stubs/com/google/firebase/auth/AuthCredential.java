/*
 * Stand-in for a Firebase sign-in credential (a sign-in service, not rebuilt): the Google ID token
 * it was made from.
 */
package com.google.firebase.auth;

public class AuthCredential {

    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
