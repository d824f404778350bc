/*
 * Stand-in for the Google Sign-In client (a sign-in service, not rebuilt): it only makes the intent
 * that asks for an account; whoever answers it puts the account in the result intent.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
