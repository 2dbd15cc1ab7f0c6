/*
 * Click handler that reads an EditText and passes its text, the dialog and null to a
 * DialogActionListener.
 */
package app.billing;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import app.ui.callbacks.DialogActionListener;

public class InputConfirmListener implements View.OnClickListener {


    public final EditText input;

    public final DialogActionListener listener;

    public final AlertDialog dialog;

    public InputConfirmListener(EditText input, DialogActionListener listener, AlertDialog dialog) {
        this.input = input;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String result = input.getText().toString();
        // Blank or whitespace-only input does nothing; other text is passed untrimmed, e.g. "  ab
        // " is sent as it is.
        if (result.trim().length()<=0) return;
        listener.onDialogAction(result, dialog, null);
    }

}
