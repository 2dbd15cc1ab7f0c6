/*
 * Click handler that toggles a contact in a shared selection list and colours its text view to
 * match. Together with the compare listener it keeps at most two contacts selected. The contact's
 * selected flag and its membership in the list are changed together so they stay in step.
 */
package app.billing;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalvenix.logify.R;
import com.dalvenix.logify.models.NumContacts;

import java.util.List;

public class ContactSelectListener implements View.OnClickListener {
    public final Context context;
    public final NumContacts contact;
    public final List selectedList;

    public ContactSelectListener(Context context, NumContacts contact, List selectedList) {
        this.context = context;
        this.contact = contact;
        this.selectedList = selectedList;
    }

    @Override
    public void onClick(View view) {

        // The clicked view must be a TextView, or this cast throws.
        TextView selectedTV = (TextView) view;

        int selectedColour = context.getResources().getColor(R.color.selected_people_color);
        int deSelectedColour = context.getResources().getColor(R.color.unselected_people_color);
        // Deselecting always succeeds: the flag is cleared, the default colour is restored and the
        // contact is removed from the list.
        if (contact.isSelected()) {
            selectedTV.setTextColor(deSelectedColour);
            contact.isSelected = false;
            selectedList.remove(contact);
        } else {
            // Selecting is refused once two contacts are held; a third tap on an unselected
            // contact leaves its colour, flag and the list unchanged.
            if (selectedList.size() < 2) {
                selectedTV.setTextColor(selectedColour);
                contact.isSelected = true;
                selectedList.add(contact);
            }
        }
    }
}
