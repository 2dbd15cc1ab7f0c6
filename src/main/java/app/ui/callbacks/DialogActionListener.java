/*
 * Callback that receives a string value together with an AlertDialog and a TextView.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.widget.TextView;

public interface DialogActionListener {
    void onDialogAction(String value, AlertDialog dialogInterface, TextView textView);
}
