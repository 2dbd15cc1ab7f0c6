/*
 * Click handler whose only effect is dismissing the dialog it was built with; the clicked view is
 * ignored.
 */
package app.billing;

import android.app.AlertDialog;
import android.view.View;

public class CloseDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CloseDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
