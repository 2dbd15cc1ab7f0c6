package app.handlers;

import com.dalvenix.logify.pushservices.MNotificationService;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's screens: keeps the screen in front in
 * MNotificationService.currentActivity.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onResume() {
        super.onResume();
        MNotificationService.currentActivity = this;
    }

    @Override
    public void onPause() {
        if (MNotificationService.currentActivity == this) {
            MNotificationService.currentActivity = null;
        }
        super.onPause();
    }
}
