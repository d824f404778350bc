package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import concurrent.SerialExecutor;

/**
 * The default application executors
 *
 */
public class DefaultAppExecutors implements AppExecutors {

    // handler that calls back to the main thread
    private final Handler mainHandler;
    /**
     * Runs every command by posting it to the main looper, so execute() never blocks and never
     * runs the command inline, even when called from the main thread.
     */
    private final Executor mainThreadExecutor;

    private final SerialExecutor serialExecutor;

    public DefaultAppExecutors(Executor executor) {
        mainHandler = new Handler(Looper.getMainLooper());

        mainThreadExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                postToMainThread(command);
            }
        };

        // All serial work shares one SerialExecutor built on the executor passed in;
        // executeSerially and getSerialExecutor both use this same instance.
        serialExecutor = new SerialExecutor(executor);
    }

    /**
     * Returns an executor which runs tasks on the main thread
     *
     * @return {@link Executor}
     */
    @Override
    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    /**
     * Executes a new task on the serial executor
     *
     * @param runnable {@link Runnable}
     */
    public void executeSerially(Runnable runnable) {
        serialExecutor.execute(runnable);
    }

    /**
     * Returns the serial executor to be used
     *
     * @return {@link SerialExecutor}
     */
    public SerialExecutor getSerialExecutor() {
        return serialExecutor;
    }

    /**
     * Posts a runnable to main thread
     *
     * @param runnable
     */
    public void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
