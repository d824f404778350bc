/*
 * Builder for the proxy API that creates a ProxyClient from the context, looper, settings and both
 * connection listeners.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.x_2;

import com.google.android.gms.common.api.internal.l_2;

import app.proxy.ProxyClient;
import app.common.ClientSettings;

final class ProxyClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {

    @Override
    public final com.google.android.gms.common.api.a_2.f_2 b(Context context, Looper looper, ClientSettings clientSettings, Object options, com.google.android.gms.common.api.internal.e_2 connectionCallbacks, l_2 connectionFailedListener) {
        x_2.a(options);
        // The options argument is not handed to the client; null goes in its place.
        return new ProxyClient(context, looper, clientSettings, null, connectionCallbacks, connectionFailedListener);
    }

}
