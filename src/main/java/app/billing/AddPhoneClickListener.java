/*
 * Click handler that dismisses the given dialog and then opens the add-phone screen from the
 * stored context.
 */
package app.billing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalvenix.logify.AddPhoneScreen;

public class AddPhoneClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Context context;

    public AddPhoneClickListener(AlertDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // No new-task flag is set on the intent, so the stored context is expected to be an
        // Activity.
        context.startActivity(new Intent(context, AddPhoneScreen.class));
    }
}
