/*
 * Hooks for a job service: report a finished job with a reschedule flag, check a job id, and
 * handle an intent.
 */
package app.analytics;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobServiceDelegate {
    void onJobFinished(JobParameters jobParameters, boolean reschedule);

    boolean isValidJobId(int jobId);

    void handleIntent(Intent intent);
}
