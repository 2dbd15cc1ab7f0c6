/*
 * Callback interface with a single no-argument onComplete method returning nothing.
 */
package app.ui.callbacks;

public interface CompletionListener {
    void onComplete();
}
