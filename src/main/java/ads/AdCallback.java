package ads;

/**
 * Callback of an ad that was closed or failed.
 */
public interface AdCallback {
}
