/*
 * Acts on a token entered in a dialog on SubscriptionScreen: a non-empty token is passed to
 * restoreToken and the input dialog is dismissed. A confirmation alert is then shown with
 * popup_title, popup_message_web and a single button that closes it. An empty token does nothing,
 * and the input dialog stays open.
 */
package app.handlers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.TextView;

import com.dalvenix.logify.R;
import com.dalvenix.logify.SubscriptionScreen;

import app.ui.callbacks.DialogActionListener;

public class SubscriptionRestoreListener implements DialogActionListener {
    public SubscriptionRestoreListener(SubscriptionScreen activity) {
        this.screen = activity;
    }

    public final SubscriptionScreen screen;

    @Override
    public void onDialogAction(String token, AlertDialog dialog, TextView messageTV) {
        Log.e("ttt","called");
        // token must not be null, since isEmpty is called on it directly.
        if (!token.isEmpty()) {
            Log.e("ttt","called2");
            screen.restoreToken(token);
            dialog.dismiss();

            // The confirmation is shown as soon as restoreToken returns, without checking any
            // result.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(screen);
            String title = screen.getResources().getString(R.string.popup_title);
            String message = screen.getResources().getString(R.string.popup_message_web);
            String buttonText = screen.getResources().getString(R.string.popup_ok);

            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.create().show();
        }

    }
}
