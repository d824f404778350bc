/*
 * Checked exception that carries only a message, passed to Exception.
 */
package app.auth2;

public final class RecaptchaException extends Exception {
    public RecaptchaException(String message) {
        super(message);
    }
}
