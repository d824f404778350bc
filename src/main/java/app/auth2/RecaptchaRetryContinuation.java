/*
 * Wraps a task continuation with one retry. When the task failed with an exception that r0_2.g
 * accepts, it logs, makes getToken refresh for the same tenant and action, and then runs the
 * wrapped continuation on that new task. Otherwise it returns the task unchanged, whether it
 * succeeded or failed for another reason.
 */
package app.auth2;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;

final class RecaptchaRetryContinuation implements Continuation {
    private final String tenantId;
    private final RecaptchaManager tokenManager;
    private final RecaptchaAction action;
    private final Continuation continuation;

    RecaptchaRetryContinuation(
            String tenantId, RecaptchaManager tokenManager, RecaptchaAction action, Continuation continuation) {
        this.tenantId = tenantId;
        this.tokenManager = tokenManager;
        this.action = action;
        this.continuation = continuation;
    }

    @Override
    public final Object then(Task task) {
        if (!task.isSuccessful() && com.google.android.gms.internal.firebase_auth_api.r0_2.g(
                (Exception) common.Preconditions.checkNotNull(task.getException()))) {
            // Level 4 is Log.INFO, so the message is written only when this tag is loggable at
            // info.
            if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                Log.i(
                        "RecaptchaCallWrapper",
                        "Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant "
                                + tenantId);
            }

            // The retry chains the wrapped continuation, not this object, so a second failure
            // reaches it directly and no further retry happens.
            return this.tokenManager.getToken(this.tenantId, Boolean.TRUE, action).continueWithTask(this.continuation);
        }
        return task;
    }
}
