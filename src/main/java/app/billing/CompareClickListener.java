/*
 * Click handler that closes a contact-picking dialog and, when exactly two contacts are in the
 * shared list, starts the compare screen with both contacts' numbers and names. The list is filled
 * elsewhere, for example by the selection listener that caps it at two.
 */
package app.billing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dalvenix.logify.CompareActivity;
import com.dalvenix.logify.models.NumContacts;

import java.util.List;

public class CompareClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final List contacts;
    public final Context context;

    public CompareClickListener(AlertDialog dialog, List contacts, Context context) {
        this.dialog = dialog;
        this.contacts = contacts;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes on every click, even when the comparison is not started.
        dialog.dismiss();
        // With zero, one or more than two contacts the click only closes the dialog.
        if (contacts.size() != 2) {
            return;
        }
        Intent intent = new Intent(context, CompareActivity.class);
        for (int i = 0; i < contacts.size(); i++) {
            NumContacts contact = (NumContacts) contacts.get(i);
            // Extras are keyed by list position, so the compare screen receives number0/userName0
            // for the first contact and number1/userName1 for the second.
            intent.putExtra("number" + i, contact.number);
            intent.putExtra("userName" + i, contact.name);
            if (contact.isSelected()) {
                Log.i("SELECTED", "is selected " + contact.isSelected() + " -- " + contact.name);
            }
        }
        context.startActivity(intent);
    }
}
