package app.handlers;

import com.dalvenix.logify.pushservices.MNoticicationService;

import d.b.c.i_2;

/**
 * Common base of the app's screens: keeps the screen in front in
 * MNoticicationService.currentActivity.
 */
public class BaseActivity extends i_2 {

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
