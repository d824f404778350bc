/*
 * Passes the outcome of a token task to RecaptchaTokenSender.send and returns whatever send
 * returns.
 */
package app.auth2;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class RecaptchaTokenContinuation implements Continuation {
    private RecaptchaTokenSender manager;

    public RecaptchaTokenContinuation(RecaptchaTokenSender manager) {
        this.manager = manager;
    }

    @Override
    public final Object then(Task task) {
        RecaptchaTokenSender tokenTask = this.manager;
        if (!task.isSuccessful()) {
            Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + ((Exception) common.Preconditions.checkNotNull(task.getException())).getMessage() + "\n\n Failing open with a fake token.");
            // On failure, the error message is logged and the request still goes ahead with the
            // string NO_RECAPTCHA in place of a token.
            return tokenTask.send("NO_RECAPTCHA");
        }
        // A successful result must be a String; any other type fails the cast.
        return tokenTask.send((String) task.getResult());
    }
}
