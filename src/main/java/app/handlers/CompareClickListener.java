package app.handlers;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.billing.ContactSelectListener;
import app.billing.DialogHelper;
import app.ui.callbacks.ActionListener;

import com.dalvenix.logify.CompareActivity;
import com.dalvenix.logify.HomeScreen;
import com.dalvenix.logify.R;
import com.dalvenix.logify.SubscriptionScreen;
import com.dalvenix.logify.models.NumContacts;
import com.dalvenix.logify.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Compare button on HomeScreen. Users with userType 0 go to SubscriptionScreen. Other users need
 * at least two followed numbers.
 */
public class CompareClickListener implements View.OnClickListener {
    public final HomeScreen homeScreen;

    public CompareClickListener(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        if (User.user.userType != 0) {
            // At least two followed numbers are needed for a comparison
            if (homeScreen.followedNumbers == null) {
                String title = homeScreen.getResources().getString(R.string.iki_numara_takip_etmelisin);
                String message = homeScreen.getResources().getString(R.string.en_az_iki_numara_takip_etmelisin);
                // The action listener is empty, so the dialog only informs.
                ActionListener actionListener = new ActionListener() {
                    @Override
                    public void onAction() {

                    }
                };
                DialogHelper.showTimeUpPopup(
                        title, message, homeScreen, actionListener);
                return;
            }
            switch (homeScreen.followedNumbers.size()) {
                case 1:
                case 0:
                    String title = homeScreen.getResources().getString(R.string.iki_numara_takip_etmelisin);
                    String message = homeScreen.getResources().getString(R.string.en_az_iki_numara_takip_etmelisin);
                    ActionListener actionListener = new ActionListener() {
                        @Override
                        public void onAction() {

                        }
                    };
                    DialogHelper.showTimeUpPopup(
                            title, message, homeScreen, actionListener);
                    break;

                case 2:
                    // With exactly two numbers there is no picker. The extras are
                    // number0/userName0 and number1/userName1.
                    intent = new Intent(homeScreen, CompareActivity.class);
                    for (int c = 0; c < homeScreen.followedNumbers.size(); c++) {
                        NumContacts menContact = homeScreen.followedNumbers.get(c);
                        intent.putExtra("number" + c, menContact.number);
                        intent.putExtra("userName" + c, menContact.name);
                    }
                    homeScreen.startActivity(intent);
                    break;

                default:
                    // More than two numbers: let the user pick two of them
                    String popHeader = homeScreen.getResources()
                            .getString(R.string.kar_la_t_rmak_istedi_iniz_2_ki_iyi_se_iniz);
                    List<NumContacts> peopleList = homeScreen.followedNumbers;
                    Log.i("INFORM", "showTimeUpPopup Worked");
                    // This same list is handed to every ContactSelectListener and to
                    // app.billing.CompareClickListener.
                    ArrayList<NumContacts> selectedNames = new ArrayList<>();
                    AlertDialog.Builder builder = new AlertDialog.Builder(homeScreen);
                    ViewGroup viewGroup = homeScreen.findViewById(R.id.content);
                    View dialogView = LayoutInflater.from(homeScreen).inflate(R.layout.popup_select_people, viewGroup, false);
                    TextView title2 = dialogView.findViewById(R.id.title);
                    TextView people1 = dialogView.findViewById(R.id.people1);
                    TextView people2 = dialogView.findViewById(R.id.people2);
                    TextView people3 = dialogView.findViewById(R.id.people3);
                    TextView people4 = dialogView.findViewById(R.id.people4);
                    TextView people5 = dialogView.findViewById(R.id.people5);
                    TextView people6 = dialogView.findViewById(R.id.people6);
                    // All six slots start hidden; only as many slots as there are contacts are
                    // shown.
                    people1.setVisibility(View.GONE);
                    people2.setVisibility(View.GONE);
                    people3.setVisibility(View.GONE);
                    people4.setVisibility(View.GONE);
                    people5.setVisibility(View.GONE);
                    people6.setVisibility(View.GONE);
                    TextView[] peopleTexts = new TextView[]{
                            people1,
                            people2,
                            people3,
                            people4,
                            people5,
                            people6
                    };
                    // This assumes at most six followed numbers. A seventh would throw
                    // ArrayIndexOutOfBoundsException.
                    for (int c = 0; c < peopleList.size(); c++) {
                        NumContacts namePerson = peopleList.get(c);
                        peopleTexts[c].setVisibility(View.VISIBLE);
                        peopleTexts[c].setText(namePerson.name);
                        peopleTexts[c].setClickable(true);
                        peopleTexts[c].setOnClickListener(new ContactSelectListener(
                                homeScreen,  namePerson, selectedNames));
                    }
                    Button doneBtn = dialogView.findViewById(R.id.doneBtn);
                    doneBtn.setText(homeScreen.getResources().getString(R.string.done));
                    title2.setText(popHeader);
                    builder.setView(dialogView);
                    builder.setCancelable(true);
                    final AlertDialog dialog = builder.create();
                    // The title feature must be requested before the dialog is shown.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The window background is transparent, so only the inflated layout is drawn.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                    wmlp.gravity = Gravity.CENTER;
                    dialog.getWindow().setAttributes(wmlp);

                    doneBtn.setOnClickListener(new app.billing.CompareClickListener(dialog, selectedNames, homeScreen));
                    // An exception while showing is swallowed, and the click then has no visible
                    // effect.
                    try {
                        dialog.show();
                    } catch (Exception ignored) {
                    }
                    break;
            }
        } else {
            Intent intent2 = new Intent(homeScreen, SubscriptionScreen.class);
            homeScreen.startActivity(intent2);
        }
    }
}
