/*
 * Source of reCAPTCHA client tasks, letting RecaptchaManager take an alternative implementation.
 */
package app.auth2;

import android.app.Application;

import com.google.android.gms.tasks.Task;

public interface RecaptchaClientProvider {
    Task fetchClient(Application application, String str);
}
