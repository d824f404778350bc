/*
 * Builder for the sign-in API that Auth registers; it creates a SignInClient from the context,
 * looper, settings, sign-in options and both connection listeners.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.signin.SignInClient;
import app.common.ClientSettings;

final class SignInClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {

    @Override
    public final com.google.android.gms.common.api.a_2.f_2 a(Context context, Looper looper, ClientSettings clientSettings, Object options, com.google.android.gms.common.api.h_2.a_2 connectionCallbacks, com.google.android.gms.common.api.h_2.b_2 connectionFailedListener) {
        // The cast throws ClassCastException unless the options are GoogleSignInOptions; null
        // passes through unchanged.
        GoogleSignInOptions signInOptions = (GoogleSignInOptions) options;
        return new SignInClient(context, looper, clientSettings, signInOptions, connectionCallbacks, connectionFailedListener);
    }

}
