/*
 * Click handler that runs a caller's action and then closes the dialog.
 */
package app.billing;

import android.app.AlertDialog;
import android.view.View;

import app.ui.callbacks.ActionListener;

public class DismissAndNotifyListener implements View.OnClickListener {
    public final ActionListener callback;
    public final AlertDialog dialog;

    public DismissAndNotifyListener(ActionListener callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The callback runs before dismissal, so it sees the dialog still showing.
        callback.onAction();
        dialog.dismiss();
    }
}
