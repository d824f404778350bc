/*
 * Holds the outcome of a certificate check as a success flag, a status code, a message and an
 * optional cause, with a factory method for each kind of outcome. Plain successes share one
 * instance, while each failure is a new object that can log itself.
 */
package api.availability;

import android.util.Log;

public class CertificateResult {
    /**
     * Reused for every plain success, so getSuccess never allocates.
     */
    private static final CertificateResult SUCCESS = new CertificateResult(true, 3, 1, null, null, -1L);
    final boolean success;
    final int statusCode;
    final String message;
    final Throwable throwable;

    private CertificateResult(boolean success, int statusCode, int i, String str, Throwable th, long j) {
        this.success = success;
        this.statusCode = statusCode;
        this.message = str;
        this.throwable = th;
    }

    static CertificateResult getSuccess() {
        return SUCCESS;
    }

    static CertificateResult failure(String str) {
        return new CertificateResult(false, 1, 5, str, null, -1L);
    }

    static CertificateResult failureWithCause(String str, Throwable th) {
        return new CertificateResult(false, 1, 5, str, th, -1L);
    }

    public static CertificateResult withStatus(int i, long j) {
        return new CertificateResult(true, i, 1, null, null, j);
    }

    static CertificateResult failureWithCode(int i, int i2, String str, Throwable th) {
        return new CertificateResult(false, i, i2, str, th, -1L);
    }

    String getMessage() {
        return this.message;
    }

    final void logResult() {
        // Successes are never logged; level 3 is Log.DEBUG, so a failure logs only when debug
        // logging is enabled for this tag.
        if (this.success || !Log.isLoggable("GoogleCertificatesRslt", 3)) {
            return;
        }
        Throwable th = this.throwable;
        if (th != null) {
            // Goes through getMessage so that a subclass can supply the text lazily.
            Log.d("GoogleCertificatesRslt", getMessage(), th);
        } else {
            Log.d("GoogleCertificatesRslt", getMessage());
        }
    }

    // Subclass constructor: the given arguments are ignored and a plain failure is built.
    CertificateResult(boolean success, int statusCode, int i, String str, Throwable th, long j, byte[] bArr) {
        this(false, 1, 5, null, null, -1L);
    }
}
