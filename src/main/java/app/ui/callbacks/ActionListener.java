/*
 * Callback interface with a single no-argument onAction method returning nothing.
 */
package app.ui.callbacks;

public interface ActionListener {
    void onAction();

}
