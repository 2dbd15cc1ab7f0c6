/*
 * Focus handler for a licence-key field that shows the hint only while the field is unfocused.
 * Gaining focus clears the hint and losing focus restores the enter-licence-key text from
 * resources.
 */
package app.billing;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.dalvenix.logify.R;

public class LicenceHintFocusListener implements View.OnFocusChangeListener {
    public final EditText editText;
    public final Context context;

    public LicenceHintFocusListener(EditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The default is an empty hint, used when the field gains focus.
        String hint = "";
        if (!hasFocus) {
            hint = context.getResources().getString(R.string.enter_licence_key);
        }
        editText.setHint(hint);
    }
}
