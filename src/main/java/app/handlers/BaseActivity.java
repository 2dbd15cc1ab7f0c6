package app.handlers;

import com.dalvenix.logify.pushservices.MNoticicationService;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's screens: keeps the screen in front in
 * MNoticicationService.currentActivity.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onResume() {
        super.onResume();
        MNoticicationService.currentActivity = this;
    }

    @Override
    public void onPause() {
        if (MNoticicationService.currentActivity == this) {
            MNoticicationService.currentActivity = null;
        }
        super.onPause();
    }
}
