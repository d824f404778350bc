/*
 * Base AsyncTask that holds its Context weakly and forwards results and progress to an optional
 * TaskListener. Subclasses call canProceed to stop when a step failed or the Context is gone, and
 * call notifyResult and notifyProgress to report. Both notifiers do nothing while no listener is
 * set.
 */
package app.download;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public abstract class WeakContextTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    protected WeakReference<Context> contextRef;
    private TaskListener listener;

    public WeakContextTask(Context context) {
        contextRef = new WeakReference<>(context);
    }

    protected final void notifyResult(Object result) {
        if (listener != null)
            listener.onResult(result);
    }

    protected final void notifyProgress(int result) {
        if (listener != null)
            listener.onProgress(result);
    }

    public interface TaskListener<T> {
        void onResult(T result);
        void onProgress(int percent);
    }

    /**
     * Returns this so a listener can be attached in the same expression that creates the task.
     */
    public WeakContextTask<Params, Progress, Result> setListener(TaskListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Returns false on failure, reporting progress -1 if asked; canProceed(false, true) calls
     * onProgress(-1) and returns false. On success it returns true only while the Context is still
     * reachable.
     */
    protected boolean canProceed(boolean success, boolean notifyProgressFailure) {
        if (!success) {
            if (notifyProgressFailure)
                notifyProgress(-1);
            return false;
        }
        Context context = contextRef.get();
        return context != null;
    }

}
