/*
 * Click handler that closes a dialog and then opens the SubscriptionScreen activity.
 */
package app.billing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalvenix.logify.SubscriptionScreen;

public class OpenSubscriptionClickListener implements View.OnClickListener {

    public final Context context;
    public final AlertDialog dialog;

    public OpenSubscriptionClickListener(AlertDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first. The context should be an Activity, because on Android,
        // starting an activity from another kind of context without the new-task flag fails.
        dialog.dismiss();
        Intent intent = new Intent(context, SubscriptionScreen.class);
        context.startActivity(intent);
    }
}
