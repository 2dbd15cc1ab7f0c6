/*
 * Callback interface with a single no-argument onRetry method returning nothing.
 */
package app.ui.callbacks;

public interface RetryListener {
    void onRetry();
}
