/*
 * Default RecaptchaClientProvider that hands the application and string straight to
 * Recaptcha.fetchTaskClient and returns its Task.
 */
package app.auth2;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.Recaptcha;

final class RecaptchaClientFactory implements RecaptchaClientProvider {
    @Override
    public final Task fetchClient(Application application, String str) {
        return Recaptcha.fetchTaskClient(application, str);
    }
}
