/*
 * Holds the proxy API descriptor, built from ProxyClientBuilder and PROXY_CLIENT_KEY, and a
 * ProxyApiImpl; Auth re-exports both.
 */
package app.auth;

import app.proxy.ProxyApiImpl;
import app.proxyapi.ProxyClientApi;

public abstract class ProxyAuth {

    public static final com.google.android.gms.common.api.a_2.g_2 PROXY_CLIENT_KEY = new com.google.android.gms.common.api.a_2.g_2();

    private static final com.google.android.gms.common.api.a_2.a_3 PROXY_BUILDER = new ProxyClientBuilder();

    /**
     * Declared after the key and the builder so both are already set when it is built.
     */
    public static final com.google.android.gms.common.api.a_2 PROXY_API =
            new com.google.android.gms.common.api.a_2("Auth.PROXY_API", PROXY_BUILDER, PROXY_CLIENT_KEY);

    public static final ProxyClientApi PROXY_IMPL = new ProxyApiImpl();

}
