/*
 * A failure result whose message is computed only when it is read, by calling the stored callable
 * again on each getMessage call.
 */
package api.availability;

import java.util.concurrent.Callable;

final class DeferredResult extends CertificateResult {
    private final Callable callable;

    DeferredResult(Callable callable, byte[] bArr) {
        super(false, 1, 5, null, null, -1L, null);
        this.callable = callable;
    }

    @Override // api.availability.CertificateResult
    final String getMessage() {
        try {
            return (String) this.callable.call();
        } catch (Exception exc) {
            // Checked exceptions from the callable are rethrown wrapped as unchecked.
            throw new RuntimeException(exc);
        }
    }
}
