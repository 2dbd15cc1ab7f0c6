/*
 * Click handler that closes the given AlertDialog, the same as DialogDismissListener.
 */
package app.billing;

import android.app.AlertDialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener{

    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
