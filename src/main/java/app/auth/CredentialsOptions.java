/*
 * Immutable options holding a force-save-dialog flag and a log session id, copied from a
 * CredentialsOptionsBuilder at construction. toBundle writes them out under string keys, and
 * equals and hashCode compare the same fields. consumerPackage is null in every instance.
 */
package app.auth;

import android.os.Bundle;

import com.google.android.gms.common.internal.Objects;

public final class CredentialsOptions implements com.google.android.gms.common.api.Api.ApiOptions {
    private final String consumerPackage = null;
    private final boolean forceSaveDialog;
    private final String logSessionId;

    public static final CredentialsOptions DEFAULT_OPTIONS;

    public CredentialsOptions(CredentialsOptionsBuilder builder) {
        // Unboxing throws NullPointerException if the builder's forceSaveDialog was set to null; a
        // fresh builder holds false.
        this.forceSaveDialog = builder.forceSaveDialog.booleanValue();
        this.logSessionId = builder.logSessionId;
    }

    static {
        CredentialsOptionsBuilder builder = new CredentialsOptionsBuilder();
        // A default builder gives forceSaveDialog false and logSessionId null.
        DEFAULT_OPTIONS = new CredentialsOptions(builder);
    }

    /**
     * A new Bundle is built on each call, and consumer_package is always written as null.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("consumer_package", consumerPackage);
        bundle.putBoolean("force_save_dialog", this.forceSaveDialog);
        bundle.putString("log_session_id", this.logSessionId);
        return bundle;
    }

    final boolean getForceSaveDialog() {
        return this.forceSaveDialog;
    }

    final String getLogSessionId() {
        return this.logSessionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CredentialsOptions)) {
            return false;
        }
        CredentialsOptions credentialsOptions = (CredentialsOptions) obj;
        // consumerPackage is null in every instance, so only the flag and the session id decide
        // equality.
        return Objects.equal(this.consumerPackage, null) &&
                this.forceSaveDialog == credentialsOptions.forceSaveDialog &&
                Objects.equal(this.logSessionId, credentialsOptions.logSessionId);
    }

    @Override
    public final int hashCode() {
        // The hash also covers consumerPackage, which is always null, so objects that are equal
        // get equal hashes.
        return Objects.hashCode(this.consumerPackage, this.forceSaveDialog, this.logSessionId);
    }
}
