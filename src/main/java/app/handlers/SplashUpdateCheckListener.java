package app.handlers;

import android.content.IntentSender;

import com.dalvenix.logify.SplashScreen;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.tasks.OnSuccessListener;

import java.util.Objects;

public final class SplashUpdateCheckListener implements OnSuccessListener<AppUpdateInfo> {
    public final SplashScreen splashScreen;

    public SplashUpdateCheckListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onSuccess(AppUpdateInfo updateInfo) {
        Objects.requireNonNull(splashScreen);
        // Both conditions must hold: the availability is 2 and type 1 has an update intent. Otherwise
        // nothing happens.
        if (updateInfo.updateAvailability() == 2
                && updateInfo.pendingIntent(AppUpdateOptions.defaultOptions(1)) != null) {
            try {
                // This is the same call and request code 12 as SplashUpdateListener. A failed send
                // is only logged.
                splashScreen.updateManager.startUpdateFlowForResult(updateInfo, 1, splashScreen, 12);

            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();

            }
        }
    }
}
