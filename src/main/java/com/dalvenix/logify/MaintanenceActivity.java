/*
 * Shows a message passed in the intent, or nothing when none is given. On close or back it sets
 * AppConstants.refreshKey to "yes" and finishes with a slide-down animation. If finishing throws,
 * it instead sets the key to "no" and opens the home screen.
 */
package com.dalvenix.logify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.constants.AppConstants;

import androidx.appcompat.app.AppCompatActivity;

public class MaintanenceActivity extends AppCompatActivity {

    public TextView messageView;

    public void closeClicked(View v){
        try {
            AppConstants.refreshKey = "yes";
            finish();
            overridePendingTransition(R.transition.stay, R.transition.slide_down);
        }catch (Exception exception){
            AppConstants.refreshKey = "no";
            startActivity(new Intent(this, HomeScreen.class));
        }
    }

    @Override
    public void onBackPressed() {
        try {
            AppConstants.refreshKey = "yes";
            finish();
            overridePendingTransition(R.transition.stay, R.transition.slide_down);
        }catch (Exception exception){
            AppConstants.refreshKey = "no";
            startActivity(new Intent(this, HomeScreen.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintanence);

        messageView = findViewById(R.id.mTextView);
        messageView.setText("");

        // Missing extras throw here and are swallowed; an empty or null message also leaves the
        // text blank, as set just above.
        try {
        String message = getIntent().getExtras().getString(AppConstants.messageKey);

            if (message != null && !message.equals("")){
                messageView.setText(message);
            }


        }catch (Exception e){

        }
    }
}
