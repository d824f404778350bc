/*
 * Mutable builder whose fields CredentialsOptions' constructor reads directly. The copy
 * constructor seeds it from existing options, so one value can be changed and a new instance
 * built.
 */
package app.auth;

public final class CredentialsOptionsBuilder {

    protected String logSessionId;

    /**
     * Starts at false, so the defaults built from a new builder never force the save dialog.
     */
    protected Boolean forceSaveDialog = false;

    public CredentialsOptionsBuilder() {
    }

    public final CredentialsOptionsBuilder setLogSessionId(String logSessionId) {
        this.logSessionId = logSessionId;
        return this;
    }

    public CredentialsOptionsBuilder(CredentialsOptions options) {
        this.forceSaveDialog = options.getForceSaveDialog();
        this.logSessionId = options.getLogSessionId();
    }
}
