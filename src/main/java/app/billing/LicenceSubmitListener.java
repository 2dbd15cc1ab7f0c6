/*
 * Click handler that reads a licence key from a text field and passes it, with the dialog and a
 * status view, to a callback. Blank input is ignored. The dialog is not dismissed here; the
 * callback receives it.
 */
package app.billing;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.callbacks.DialogActionListener;

public class LicenceSubmitListener implements View.OnClickListener {
    public final EditText editText;
    public final DialogActionListener callback;
    public final AlertDialog dialog;
    public final TextView statusView;

    public LicenceSubmitListener(EditText editText, DialogActionListener callback, AlertDialog dialog, TextView statusView) {
        this.editText = editText;
        this.callback = callback;
        this.dialog = dialog;
        this.statusView = statusView;
    }

    @Override
    public void onClick(View view) {
        String licenceKey = editText.getText().toString();
        // Whitespace-only input such as "   " is rejected, but an accepted key is passed
        // untrimmed, so surrounding spaces reach the callback.
        if (licenceKey.trim().length() > 0) {
            callback.onDialogAction(licenceKey, dialog, statusView);
        }
    }
}
