/*
 * Caches reCAPTCHA tasks per tenant together with the latest configuration, both guarded by one
 * lock. fetchToken asks FirebaseAuth for the RECAPTCHA_ENTERPRISE setting and chains
 * FetchTokenContinuation. getToken reuses a cached task unless asked to refresh, then chains
 * GetTokenContinuation with the action. isTenantEnabled reads the stored configuration.
 */
package app.auth2;

import com.google.android.gms.internal.firebase_auth_api.t2_2;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.Map;

public final class RecaptchaManager {

    /**
     * Guards both config and tokenCache; each read and write of them in this class happens inside
     * synchronized(lock).
     */
    final Object lock = new Object();

    /** Cache of Recaptcha tasks per tenant. */
    final Map tokenCache = new HashMap();

    /** Recaptcha configuration. */
    t2_2 config;

    firebase.FirebaseApp app;

    private FirebaseAuth auth;

    RecaptchaClientProvider clientProvider;

    public RecaptchaManager(firebase.FirebaseApp app, FirebaseAuth auth) {
        // Uses RecaptchaClientFactory as the client source; the private constructor exists to take
        // any other RecaptchaClientProvider.
        this(app, auth, new RecaptchaClientFactory());
    }

    /** Stores the configuration and caches the task for the tenant. */
    static void cacheConfigAndTask(RecaptchaManager manager, t2_2 config, Task task, String tenantId) {
        synchronized (manager.lock) {
            manager.config = config;
            manager.tokenCache.put(tenantId, task);
        }
    }

    private RecaptchaManager(firebase.FirebaseApp app, FirebaseAuth auth, RecaptchaClientProvider clientProvider) {
        this.app = app;
        this.auth = auth;
        this.clientProvider = clientProvider;
    }

    /** Retrieve cached Recaptcha task, if it exists. */
    private final Task getCachedTask(String tenantId) {
        synchronized (this.lock) {
            return (Task) this.tokenCache.get(tenantId);
        }
    }

    /**
     * Normalizes the tenant id, using `*` when it is missing.
     *
     * @param tenantId Tenant's id, may be `null`.
     */
    private static String normalizeTenant(String tenantId) {
        return com.google.android.gms.internal.firebase_auth_api.x_2.d(tenantId) ? "*" : tenantId;
    }

    public final Task fetchToken(String tenantId, Boolean forceRefresh) {
        String normalizedTenant = normalizeTenant(tenantId);
        // forceRefresh is unboxed, so a null Boolean throws here. When it is false, a cached task
        // is returned without checking whether it succeeded.
        if (!forceRefresh) {
            Task cachedTask = this.getCachedTask(normalizedTenant);
            if (cachedTask != null) {
                return cachedTask;
            }
        }
        return this.auth.m("RECAPTCHA_ENTERPRISE").continueWithTask(new FetchTokenContinuation(this, normalizedTenant));
    }

    public final Task getToken(String tenantId, Boolean forceRefresh, RecaptchaAction action) {
        String normalizedTenant = normalizeTenant(tenantId);
        Task cachedTask = getCachedTask(normalizedTenant);

        // A cached task is used only when forceRefresh is false; otherwise fetchToken runs with
        // the same flag, so true bypasses the cache in both places.
        Task fetchTask = forceRefresh.booleanValue() || cachedTask == null ? fetchToken(normalizedTenant, forceRefresh) : cachedTask;
        return fetchTask.continueWithTask(new GetTokenContinuation(this, action));
    }

    public final boolean isTenantEnabled(String tenantId) {
        synchronized (this.lock) {
            t2_2 master = this.config;
            // Returns false until some configuration has been stored. The tenant id here is not
            // normalized, unlike in fetchToken and getToken.
            return master != null && master.c(tenantId);
        }
    }
}
