/*
 * Receives a task's outcome keyed by a raw tag: a TaskResult on success, or only the tag on
 * failure.
 */
package app.callbacks;

import results.TaskResult;

public interface ResultListener {
    void notifyResult(String rawTag, TaskResult result);
    void notifyFailure(String rawTag);
}
