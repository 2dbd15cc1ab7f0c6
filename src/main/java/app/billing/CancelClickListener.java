/*
 * Dialog button handler that dismisses its dialog and logs the click.
 */
package app.billing;

import android.content.DialogInterface;
import android.util.Log;

public class CancelClickListener implements DialogInterface.OnClickListener {


    public final ResultListener listener;

    public CancelClickListener(ResultListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A null dialog is ignored, so neither the dismiss nor the log line runs.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
            Log.i("KYDEV", "cancel clicked");
        }

    }
}
