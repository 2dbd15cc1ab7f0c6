package app.handlers;

import android.content.IntentSender;

import com.dalvenix.logify.SplashScreen;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

import java.util.Objects;

/**
 * Receives update info for SplashScreen and starts the update flow only when its availability is 3.
 */
public final class SplashUpdateListener implements OnSuccessListener<AppUpdateInfo> {

    public final SplashScreen splashScreen;

    public SplashUpdateListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onSuccess(AppUpdateInfo updateInfo) {
        Objects.requireNonNull(splashScreen);
        if (updateInfo.updateAvailability() == 3) {
            try {
                // This is the same call and request code 12 as SplashUpdateCheckListener. A failed
                // send is only logged.
                splashScreen.updateManager.startUpdateFlowForResult(updateInfo, 1, splashScreen, 12);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
