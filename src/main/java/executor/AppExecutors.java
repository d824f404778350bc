package executor;

import java.util.concurrent.Executor;

import concurrent.SerialExecutor;

/**
 * Application runner manager
 *
 */
public interface AppExecutors {

    /**
     * Returns an executor which runs tasks on the main thread
     *
     * @return {@link Executor}
     */
    Executor getMainThreadExecutor();

    /**
     * Executes a new task on the serial executor
     *
     * @param runnable {@link Runnable}
     */
    void executeSerially(Runnable runnable);

    /**
     * Returns the serial executor to be used
     *
     * @return {@link SerialExecutor}
     */
    SerialExecutor getSerialExecutor();
}
