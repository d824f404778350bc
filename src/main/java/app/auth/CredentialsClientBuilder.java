/*
 * Builder that Auth registers for the credentials API; it turns a context, looper, client
 * settings, options and the two connection listeners into a CredentialsClient.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import app.clients.CredentialsClient;
import app.common.ClientSettings;

final class CredentialsClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {

    @Override
    public final com.google.android.gms.common.api.a_2.f_2 a(Context context, Looper looper, ClientSettings clientSettings, Object options, com.google.android.gms.common.api.h_2.a_2 connectionCallbacks, com.google.android.gms.common.api.h_2.b_2 connectionFailedListener) {
        // The cast throws ClassCastException for any options object that is not
        // CredentialsOptions; a null value passes through to the client.
        CredentialsOptions credentialsOptions = (CredentialsOptions) options;
        return new CredentialsClient(context, looper, clientSettings, credentialsOptions, connectionCallbacks, connectionFailedListener);
    }
}
