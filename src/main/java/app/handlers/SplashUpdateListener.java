package app.handlers;

import android.content.IntentSender;

import com.dalvenix.logify.SplashScreen;

import java.util.Objects;

/**
 * Receives update info for SplashScreen and starts the update flow only when field a equals 3.
 */
public final class SplashUpdateListener implements b.e.b.e.a.i.c_2 {

    public final SplashScreen splashScreen;

    public SplashUpdateListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void a(Object result) {
        SplashScreen screen = splashScreen;
        b.e.b.e.a.a.a updateInfo = (b.e.b.e.a.a.a) result;
        Objects.requireNonNull(screen);
        if (updateInfo.a == 3) {
            try {
                // This is the same call and request code 12 as SplashUpdateCheckListener. A failed
                // send is only logged.
                screen.updateManager.b(updateInfo, 1, screen, 12);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
