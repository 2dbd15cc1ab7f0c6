/*
 * Shows a blocking screen whose header text is picked from the "WHY" intent extra; the title line
 * is cleared and the info line always shows the same contact text.
 */
package com.dalvenix.logify;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class LockActivity extends AppCompatActivity {

    public TextView headerView;
    public TextView titleView;
    public TextView infoView;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lock);

        String reason = null;
        try {
            Bundle extras = getIntent().getExtras();
            reason = extras.getString("WHY");
        }catch (Exception e1){
            reason = null;
        }

        headerView = findViewById(R.id.header);
        titleView = findViewById(R.id.titleLock);
        infoView = findViewById(R.id.omboInfo);

        // Matches are exact and case-sensitive: "clone", "VPN" and "BLOCKED" each get their own
        // header, and any other non-null value, even "vpn", falls through to the emulator message.
        if (reason != null) {
            if (reason.equals("clone")){
                headerView.setText(getResources().getString(R.string.clone_app));
                titleView.setText("");
                infoView.setText(getResources().getString(R.string.writeus));
            }else if (reason.equals("VPN")){
                headerView.setText(getResources().getString(R.string.close_vpn));
                titleView.setText("");
                infoView.setText(getResources().getString(R.string.writeus));
            }else if (reason.equals("BLOCKED")){
                headerView.setText(getResources().getString(R.string.phone_block));
                titleView.setText("");
                infoView.setText(getResources().getString(R.string.writeus));
            }else {
                headerView.setText(getResources().getString(R.string.emulator));
                titleView.setText("");
                infoView.setText(getResources().getString(R.string.writeus));
            }
        }



    }
}
