/*
 * Collects the app's auth entry points as static constants: API descriptors that each pair a label
 * string with a client builder and a client key, plus the proxy and credentials implementations.
 * Static fields initialize in source order, so each builder and key is set before the descriptor
 * that uses it.
 */
package app.auth;

import app.proxyapi.ProxyClientApi;
import app.credentials.CredentialsApi;
import app.signin.CredentialsApiImpl;

public abstract class Auth {

    public static final com.google.android.gms.common.api.a_2.g_2 CREDENTIALS_CLIENT_KEY = new com.google.android.gms.common.api.a_2.g_2();

    private static final com.google.android.gms.common.api.a_2.a_3 CREDENTIALS_BUILDER = new CredentialsClientBuilder();

    static {
        // the credentials API instance is created but not kept
        new com.google.android.gms.common.api.a_2("Auth.CREDENTIALS_API", CREDENTIALS_BUILDER, CREDENTIALS_CLIENT_KEY);
    }

    public static final com.google.android.gms.common.api.a_2.g_2 SIGN_IN_CLIENT_KEY = new com.google.android.gms.common.api.a_2.g_2();

    private static final com.google.android.gms.common.api.a_2.a_3 SIGN_IN_BUILDER = new SignInClientBuilder();

    /**
     * Declared after SIGN_IN_BUILDER and SIGN_IN_CLIENT_KEY, so both are non-null when this
     * descriptor is built.
     */
    public static final com.google.android.gms.common.api.a_2 SIGN_IN_API = new com.google.android.gms.common.api.a_2("Auth.GOOGLE_SIGN_IN_API", SIGN_IN_BUILDER, SIGN_IN_CLIENT_KEY);

    /**
     * Both proxy fields are the same objects ProxyAuth holds, and reading them runs ProxyAuth's
     * static initialization first.
     */
    public static final com.google.android.gms.common.api.a_2 PROXY_API = ProxyAuth.PROXY_API;

    public static final ProxyClientApi PROXY = ProxyAuth.PROXY_IMPL;

    public static final CredentialsApi CREDENTIALS = new CredentialsApiImpl();

}
